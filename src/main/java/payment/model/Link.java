/*
 * Link entry with href, method and rel, each exposed only through a read-only getter.
 */
package payment.model;

public final class Link {
	public static final int $stable = 0;
	private String href;
	private String method;
	private String rel;

	public final String getHref() {
		return href;
	}

	public final String getMethod() {
		return method;
	}

	public final String getRel() {
		return rel;
	}
}
