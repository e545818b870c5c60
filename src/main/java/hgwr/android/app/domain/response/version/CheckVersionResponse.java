/*
 * Version-check result carrying two boolean flags, force and prompt.
 */
package hgwr.android.app.domain.response.version;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CheckVersionResponse extends BaseResponse {

    /**
     * Both flags stay false when the body omits them.
     */
    private boolean force;
    private boolean prompt;

    public CheckVersionResponse() {
    }

    public boolean isForce() {
        return force;
    }

    public boolean isPrompt() {
        return prompt;
    }

    /**
     * Setters let callers set a result without parsing, for example to clear the flags after
     * handling them.
     */
    public void setForce(boolean force) {
        this.force = force;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }
}
