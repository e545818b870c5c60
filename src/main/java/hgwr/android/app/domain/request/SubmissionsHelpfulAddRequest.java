package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

/**
 * Body of a helpful mark on a submission (POST /submissions/helpful/{id}); the submission is in
 * the path, so the body carries only the session.
 */
public class SubmissionsHelpfulAddRequest extends BaseRequest {
}
