/*
 * Holds a partnership request made of a code, an account number and a level. The getters return
 * each value exactly as passed in, null included.
 */
package partnership;

import util.StringUtils;

public final class PartnershipRequestModel {
	private String accountNumber;
	private String code;
	private String level;

	/**
	 * Arguments arrive in the order code, account number, level, which differs from the order in
	 * which the fields are declared.
	 */
	public PartnershipRequestModel(String code,String accountNumber,String level) {
		this.code = code;
		this.accountNumber = accountNumber;
		this.level = level;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("PartnershipRequestModel{code='");
		sb.append(code);
		sb.append("', accountNumber='");
		sb.append(accountNumber);
		sb.append("', level='");
		return StringUtils.buildWith(sb,level,"'}");
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getCode() {
		return code;
	}

	public String getLevel() {
		return level;
	}
}
