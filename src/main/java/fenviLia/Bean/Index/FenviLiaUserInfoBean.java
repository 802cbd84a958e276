/*
 * A serializable holder for four string fields of an account. When fastjson writes it, for example
 * inside a ResultBean, the getters supply the keys usid, account, nickname and mobile.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;

/**
 * 用户基本信息 (表 mall_account).
 */
public class FenviLiaUserInfoBean implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private String usid;
	private String account;
	private String nickname;
	private String mobile;

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
