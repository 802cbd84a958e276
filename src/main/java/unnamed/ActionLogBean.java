/*
 * A serializable log entry holding the account, the date, a description and the hour, minute and
 * second of an action as separate fields. ActionLogDaoBean passes it to "actionlog.insertLog",
 * which reaches the fields through these getters by property name.
 */
package unnamed;

import java.io.Serializable;

/**
 * 操作日志 (表 action_log).
 */
public class ActionLogBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String log_ACCOUNT;
	private String log_ACTIONDATE;
	private String log_ACTIONDESC;
	/**
	 * These ints are 0 unless set, while the strings are null.
	 */
	private int log_ACTIONHOUR;
	private int log_ACTIONMINUTE;
	private int log_ACTIONSECOND;

	public String getLog_ACCOUNT() {
		return log_ACCOUNT;
	}

	public void setLog_ACCOUNT(String log_ACCOUNT) {
		this.log_ACCOUNT = log_ACCOUNT;
	}

	public String getLog_ACTIONDATE() {
		return log_ACTIONDATE;
	}

	public void setLog_ACTIONDATE(String log_ACTIONDATE) {
		this.log_ACTIONDATE = log_ACTIONDATE;
	}

	public String getLog_ACTIONDESC() {
		return log_ACTIONDESC;
	}

	public void setLog_ACTIONDESC(String log_ACTIONDESC) {
		this.log_ACTIONDESC = log_ACTIONDESC;
	}

	public int getLog_ACTIONHOUR() {
		return log_ACTIONHOUR;
	}

	public void setLog_ACTIONHOUR(int log_ACTIONHOUR) {
		this.log_ACTIONHOUR = log_ACTIONHOUR;
	}

	public int getLog_ACTIONMINUTE() {
		return log_ACTIONMINUTE;
	}

	public void setLog_ACTIONMINUTE(int log_ACTIONMINUTE) {
		this.log_ACTIONMINUTE = log_ACTIONMINUTE;
	}

	public int getLog_ACTIONSECOND() {
		return log_ACTIONSECOND;
	}

	public void setLog_ACTIONSECOND(int log_ACTIONSECOND) {
		this.log_ACTIONSECOND = log_ACTIONSECOND;
	}
}
