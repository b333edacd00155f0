package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support-library boundary interface of the same name (outside code: the WebView provider's side). */
public interface DropDataContentProviderBoundaryInterface {
}
