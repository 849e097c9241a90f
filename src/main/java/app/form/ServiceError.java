/*
 * Immutable error value made of an integer code, a domain and a message. toString quotes the
 * domain and message, for example Error{code=7, domain='net', message='x'}.
 */
package app.form;

import text.StringUtils;

public final class ServiceError {
    public final int code;
    public final String domain;
    public final String message;


    public ServiceError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("Error{code=").append(code).append(", domain='").append(domain).append("', message='"),
                message, "'}");
    }
}
