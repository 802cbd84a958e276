/*
 * Serves the findUserInfo request. It reads the id and callback parameters, asks the user-info
 * service for a result bean, and writes that bean back through UtilHttp together with the callback
 * parameter.
 */
package fenviLia.UserInfo.Controller;

import fenviLia.UserInfo.Service.FenviLiaUserInfoService;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import org.springframework.stereotype.Controller;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import unnamed.ReqUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import javax.annotation.Resource;
import unnamed.UtilHttp;

@Controller
public class FenviLiaUserInfoController {

	@Resource
	private FenviLiaUserInfoService<Serializable> fenviLiaUserInfoService;
	
	/**
	 * 日志记录器.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	public void setFenviLiaUserInfoService(
			FenviLiaUserInfoService<Serializable> fenviLiaUserInfoService) {
		this.fenviLiaUserInfoService = fenviLiaUserInfoService;
	}
	
	@RequestMapping(value = "findUserInfo")
	public void findUserInfo(HttpServletRequest request,HttpServletResponse response){
		try {
			// The callback parameter is read twice with different extra arguments: once for the
			// service and once for the response.
			UtilHttp.sendResponse(response, this.fenviLiaUserInfoService.findUserInfoUsid(ReqUtils.getString(request, "id", 8),ReqUtils.getString(request, "callback", true)),"callback",ReqUtils.getString(request, "callback"));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
}
