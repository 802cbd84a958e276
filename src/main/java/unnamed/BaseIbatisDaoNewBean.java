/*
 * A base class for DAOs that gives them the injected SqlMapClient and a single-object query by
 * statement id.
 */
package unnamed;

import java.io.Serializable;

import javax.annotation.Resource;

import com.ibatis.sqlmap.client.SqlMapClient;

/**
 * iBatis DAO 基类.
 */
public class BaseIbatisDaoNewBean<T extends Serializable> {

	@Resource
	protected SqlMapClient sqlMapClient;

	public Object queryByObject(String statement, Object param) throws Exception {
		return sqlMapClient.queryForObject(statement, param);
	}
}
