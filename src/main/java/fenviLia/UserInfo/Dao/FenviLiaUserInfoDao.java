/*
 * Looks up one user-info record by its usid string and returns the mapped bean.
 */
package fenviLia.UserInfo.Dao;

import fenviLia.Bean.Index.FenviLiaUserInfoBean;

import java.io.Serializable;

public interface FenviLiaUserInfoDao<T extends Serializable> {

	public FenviLiaUserInfoBean findUserInfoUsid(String usid) throws Exception;
	
	
}
