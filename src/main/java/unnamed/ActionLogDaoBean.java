/*
 * A Spring repository found by the "unnamed" scan. It stores a log entry through the SqlMapClient
 * its base class receives.
 */
package unnamed;

import java.io.Serializable;

import org.springframework.stereotype.Repository;

@Repository
public class ActionLogDaoBean extends BaseIbatisDaoNewBean<Serializable> implements ActionLogDao<Serializable> {

	/**
	 * 保存操作日志
	 */
	@Override
	public void insertLog(ActionLogBean actionLogBean) throws Exception {
		// The id "actionlog.insertLog" must exist in the loaded sql maps; any failure is thrown to
		// the caller.
		sqlMapClient.insert("actionlog.insertLog", actionLogBean);
	}
}
