/*
 * Page action that carries the current page number. Equality and hash both depend only on that
 * number.
 */
package notifications;

import util.StringUtils;

public final class LoadNextPage extends PageAction {
	public final int currentPage;

	public LoadNextPage(int page) {
		currentPage = page;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LoadNextPage)) {
			return false;
		}
		return currentPage == ((LoadNextPage)obj).currentPage;
	}

	public int hashCode() {
		// The page number itself is the hash, so equal actions hash alike; for example, page 3
		// hashes to 3.
		return currentPage;
	}

	public String toString() {
		return StringUtils.buildWithInt(new StringBuilder("LoadNextPage(currentPage="),currentPage,")");
	}
}
