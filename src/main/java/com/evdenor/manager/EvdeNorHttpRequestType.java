package com.evdenor.manager;

/**
 * Kinds of server request whose address PIOConfigurationManager composes.
 */
enum EvdeNorHttpRequestType {
    TYPE_MESSAGE_CENTER
}
