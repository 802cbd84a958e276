/*
 * Builds the result bean for one user-info request from its id and callback.
 */
package fenviLia.UserInfo.Service;

import fenviLia.Bean.ResultBean;

import java.io.Serializable;

public interface FenviLiaUserInfoService<T extends Serializable> {
	public ResultBean findUserInfoUsid(String id,String callback) throws Exception;
}
