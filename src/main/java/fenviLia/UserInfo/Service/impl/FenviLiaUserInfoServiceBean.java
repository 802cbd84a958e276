/*
 * Looks up a user by usid and fills a ResultBean with a method name, a status code and a message,
 * plus the user bean when found. It also records an action-log entry stamped with the TimeTable
 * date and time values. Spring injects both DAOs, and they must be set before the lookup is
 * called.
 */
package fenviLia.UserInfo.Service.impl;

import static fenviLia.TimeTable.*;

import fenviLia.Bean.Index.FenviLiaUserInfoBean;
import fenviLia.Bean.ResultBean;
import fenviLia.UserInfo.Dao.FenviLiaUserInfoDao;
import fenviLia.UserInfo.Service.FenviLiaUserInfoService;

import java.io.Serializable;

import unnamed.ActionLogBean;
import unnamed.ActionLogDao;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FenviLiaUserInfoServiceBean implements FenviLiaUserInfoService<Serializable> {

	@Resource
	private ActionLogDao<Serializable> actionLogDao;
	
	public void setActionLogDao(ActionLogDao<Serializable> actionLogDao) {
		this.actionLogDao = actionLogDao;
	}


	@Resource
	private FenviLiaUserInfoDao<Serializable> fenviLiaUserInfoDao;
	
	
	public void setFenviLiaUserInfoDao(FenviLiaUserInfoDao<Serializable> fenviLiaUserInfoDao) {
		this.fenviLiaUserInfoDao = fenviLiaUserInfoDao;
	}

	/**
	 * 执行日志.
	 */
	protected Log logger = LogFactory.getLog(getClass());
	
	@Override
	/**
	 * 返回json格式的 用户信息
	 */
	public ResultBean findUserInfoUsid(String usid,String callback)
			throws Exception {
		ResultBean resultBean = new ResultBean();
		try{
		resultBean.set("method", "Mall_Account_UserInfo");
		ActionLogBean actionLogBean = new ActionLogBean();
		actionLogBean.setLog_ACCOUNT(usid);
		actionLogBean.setLog_ACTIONDATE(current);
		actionLogBean.setLog_ACTIONDESC("获取用户基本信息成功");
		actionLogBean.setLog_ACTIONHOUR(hour);
		actionLogBean.setLog_ACTIONMINUTE(minute);
		actionLogBean.setLog_ACTIONSECOND(second);
		
		FenviLiaUserInfoBean domain = this.fenviLiaUserInfoDao.findUserInfoUsid(usid);
		// When no row is found, the status is -1 and the log description is switched to the
		// failure text before the log is written.
		if (domain == null) {
			resultBean.set("status", "-1");
			resultBean.set("message", "找不到사용자account信息");
			actionLogBean.setLog_ACTIONDESC("获取用户基本信息失败");
		} else {
			resultBean.setStatus("1");//user基本信息
			resultBean.setUserinfo(domain);
			resultBean.set("usid",usid);
			resultBean.set("message", "获取用户基本信息成功");
		}
		// The log is written for both found and not-found results, but it is skipped if the lookup
		// throws, because control jumps to the catch.
		actionLogDao.insertLog(actionLogBean);
		}catch (Exception e) {
			// Exceptions from the lookup or from logging become status -2 with the exception text
			// as the message, so callers always get a bean back.
			resultBean.set("status", "-2");
			resultBean.set("message", "异常原因："+e.toString());
			e.printStackTrace();
		}
		return resultBean;
	}

}
