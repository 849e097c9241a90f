/*
 * Holds a partnership order response. Each string getter returns an empty string in place of null,
 * so callers need no null checks on text. The two Boolean flags start out false and are returned
 * exactly as stored.
 */
package partnership;

public final class PartnershipOrderResponse {
	private String accountNumber;
	private Boolean active;
	private Boolean appliedDiscount;
	private String code;
	private String description;
	private String level;
	private String name;

	public PartnershipOrderResponse() {
		appliedDiscount = false;
		// Both flags begin false; active copies appliedDiscount, which holds false at this point.
		active = appliedDiscount;
	}

	public String getAccountNumber() {
		String value = accountNumber;
		if (value == null) {
			value = "";
		}
		return value;
	}

	public Boolean getActive() {
		return active;
	}

	public Boolean getAppliedDiscount() {
		return appliedDiscount;
	}

	public String getCode() {
		String value = code;
		if (value == null) {
			value = "";
		}
		return value;
	}

	public String getDescription() {
		String value = description;
		if (value == null) {
			value = "";
		}
		return value;
	}

	public String getLevel() {
		String value = level;
		if (value == null) {
			value = "";
		}
		return value;
	}

	public String getName() {
		String value = name;
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * Reads the fields directly rather than through the getters, so an unset string prints as null
	 * even though its getter would return an empty string.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ND_PartnershipOrderResponseModel{name='");
		sb.append(name);
		sb.append("', description='");
		sb.append(description);
		sb.append("', code='");
		sb.append(code);
		sb.append("', accountNumber='");
		sb.append(accountNumber);
		sb.append("', level='");
		sb.append(level);
		sb.append("', appliedDiscount=");
		sb.append(appliedDiscount);
		sb.append(", active=");
		sb.append(active);
		sb.append('}');
		return sb.toString();
	}
}
