/*
 * Runs the mapped statement mallaccount.getUserInfo with the usid as its parameter and casts the
 * single result to the user-info bean; a null result is passed through unchanged.
 */
package fenviLia.UserInfo.Dao.impl;

import fenviLia.Bean.Index.FenviLiaUserInfoBean;
import fenviLia.UserInfo.Dao.FenviLiaUserInfoDao;

import java.io.Serializable;

import unnamed.BaseIbatisDaoNewBean;
import org.springframework.stereotype.Repository;

@Repository
public class FenviLiaUserInfoDaoBean extends BaseIbatisDaoNewBean<Serializable> implements FenviLiaUserInfoDao{
	
	/**
	 * 获取用户信息
	 */
	@Override
	public FenviLiaUserInfoBean findUserInfoUsid(String usid) throws Exception{
		return (FenviLiaUserInfoBean) queryByObject("mallaccount.getUserInfo", usid);
	}
	
	
}
