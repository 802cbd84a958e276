/*
 * A contract for storing one ActionLogBean; a failure reaches the caller as an exception.
 */
package unnamed;

import java.io.Serializable;

public interface ActionLogDao<T extends Serializable> {

	public void insertLog(ActionLogBean actionLogBean) throws Exception;
}
