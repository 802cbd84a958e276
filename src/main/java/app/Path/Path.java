/*
 * Holds every server endpoint as a compile-time String constant, and callers build a request
 * address by appending one to Constant.serverUrl, as the site activities do with RequestParams.
 * Because static final String constants are inlined into the classes that use them, a changed
 * value only takes effect in callers that are recompiled. The constants carry no logic and are
 * ordered alphabetically by name.
 */
package app.Path;

/**
 * 服务端接口路径，拼在 Constant.serverUrl 之后。
 * Rule: a name "<action>_<module>" (module = the part after the last "_") is "<module>/<action>.htm";
 * a name without a module part (appLogin, appFindSystem, app_findYearAll, app_addStuexpensfs)
 * is "app_<action>.htm" at the base, e.g. appLogin = "app_login.htm".
 */
public class Path {

	/**
	 * Paths are matched by exact text, case included. The module before the slash and the action
	 * before .htm must both appear exactly as they are spelled in the constant's name.
	 */
	public static final String addCanteenInfoPic_appCanteenManage = "appCanteenManage/addCanteenInfoPic.htm";
	public static final String addCanteenInfo_appCanteenManage = "appCanteenManage/addCanteenInfo.htm";
	public static final String addCanteenStaffJkzPic_appCanteenStaff = "appCanteenStaff/addCanteenStaffJkzPic.htm";
	public static final String addCanteenStaffZpPic_appCanteenStaff = "appCanteenStaff/addCanteenStaffZpPic.htm";
	public static final String addCanteenStaff_appCanteenStaff = "appCanteenStaff/addCanteenStaff.htm";
	public static final String addFoodMoneySpe_appFoodMoneySpe = "appFoodMoneySpe/addFoodMoneySpe.htm";
	public static final String addFoodMoneyStu_appFoodMoneyStu = "appFoodMoneyStu/addFoodMoneyStu.htm";
	public static final String addFoodMoneyTea_appFoodMoneyTea = "appFoodMoneyTea/addFoodMoneyTea.htm";
	public static final String addFoodProSubmit_appFoodPur = "appFoodPur/addFoodProSubmit.htm";
	public static final String addFoodStockLoss_appFoodStock = "appFoodStock/addFoodStockLoss.htm";
	/**
	 * Base-level names drop the module part. appFindSystem maps to app_findSystem.htm, while
	 * app_findYearAll keeps its own spelling and maps to app_findYearAll.htm.
	 */
	public static final String appFindSystem = "app_findSystem.htm";
	public static final String appLogin = "app_login.htm";
	/**
	 * When the action itself starts with app_, that prefix stays inside the path. For example,
	 * app_addFoodOff_foodOff becomes foodOff/app_addFoodOff.htm, not foodOff/addFoodOff.htm.
	 */
	public static final String app_addFoodOff_foodOff = "foodOff/app_addFoodOff.htm";
	public static final String app_addFoodStockBgsq_foodStockBgsq = "foodStockBgsq/app_addFoodStockBgsq.htm";
	public static final String app_addFoodStockOutSubmit_foodStockOut = "foodStockOut/app_addFoodStockOutSubmit.htm";
	public static final String app_addStuexpensfs = "app_addStuexpensfs.htm";
	/**
	 * Only the suffix after the last underscore picks the module, so this stock-out detail edit
	 * goes to foodStockBgsq, not foodStockOut.
	 */
	public static final String app_editFoodStockOutDetByFsdid_foodStockBgsq = "foodStockBgsq/app_editFoodStockOutDetByFsdid.htm";
	public static final String app_findAllCfnameByCsid_foodStockOut = "foodStockOut/app_findAllCfnameByCsid.htm";
	public static final String app_findAllFoodType_foodPro = "foodPro/app_findAllFoodType.htm";
	public static final String app_findCsidAndFotime_foodPurNutrition = "foodPurNutrition/app_findCsidAndFotime.htm";
	public static final String app_findKcByFsotimeAndCsidFsotype_foodOutLibrary = "foodOutLibrary/app_findKcByFsotimeAndCsidFsotype.htm";
	public static final String app_findListCountDetNew_foodStockOut = "foodStockOut/app_findListCountDetNew.htm";
	/**
	 * The action app_findListCountDet exists under foodPro, foodStockOut and foodStorage, and the
	 * suffix is the only thing that tells these three constants apart. foodStockOut also has a
	 * separate app_findListCountDetNew.
	 */
	public static final String app_findListCountDet_foodPro = "foodPro/app_findListCountDet.htm";
	public static final String app_findListCountDet_foodStockOut = "foodStockOut/app_findListCountDet.htm";
	public static final String app_findListCountDet_foodStorage = "foodStorage/app_findListCountDet.htm";
	public static final String app_findListCountFoodProManageCount_foodProManage = "foodProManage/app_findListCountFoodProManageCount.htm";
	public static final String app_findListCountFoodProStatic_appFoodPro = "appFoodPro/app_findListCountFoodProStatic.htm";
	public static final String app_findListCount_foodProManage = "foodProManage/app_findListCount.htm";
	public static final String app_findListCount_foodStockOut = "foodStockOut/app_findListCount.htm";
	/**
	 * The five modules schInfoAManage to schInfoEManage share the action app_findListCount and
	 * differ only in the letter of the module.
	 */
	public static final String app_findListCount_schInfoAManage = "schInfoAManage/app_findListCount.htm";
	public static final String app_findListCount_schInfoBManage = "schInfoBManage/app_findListCount.htm";
	public static final String app_findListCount_schInfoCManage = "schInfoCManage/app_findListCount.htm";
	public static final String app_findListCount_schInfoDManage = "schInfoDManage/app_findListCount.htm";
	public static final String app_findListCount_schInfoEManage = "schInfoEManage/app_findListCount.htm";
	public static final String app_findYearAll = "app_findYearAll.htm";
	public static final String app_foodProDetReceivSubmit_foodPro = "foodPro/app_foodProDetReceivSubmit.htm";
	public static final String app_listFoodAccDet_foodAcc = "foodAcc/app_listFoodAccDet.htm";
	public static final String app_listFoodAcc_foodAcc = "foodAcc/app_listFoodAcc.htm";
	public static final String app_listFoodOff_foodOff = "foodOff/app_listFoodOff.htm";
	public static final String app_receivPicAdd_foodPro = "foodPro/app_receivPicAdd.htm";
	public static final String app_submitFoodProManageConfirm_foodProManage = "foodProManage/app_submitFoodProManageConfirm.htm";
	public static final String app_uploadFoodStockBgsq_foodStockBgsq = "foodStockBgsq/app_uploadFoodStockBgsq.htm";
	/**
	 * Each of the three site modules (appBillSite, appSchoolSite, appSupplierSite) has its own
	 * del, findAllIcon...Type, findListCount and submit...Add endpoints.
	 */
	public static final String delBillSite_appBillSite = "appBillSite/delBillSite.htm";
	public static final String delSchoolSite_appSchoolSite = "appSchoolSite/delSchoolSite.htm";
	public static final String delSupplierSite_appSupplierSite = "appSupplierSite/delSupplierSite.htm";
	/**
	 * AddAudioAndVideoActivity requests findAllIconSchType and AddVoucherActivity requests
	 * findAllIconBillType, both through their typePath overrides and both as a GET carrying no
	 * parameters.
	 */
	public static final String findAllIconBillType_appBillSite = "appBillSite/findAllIconBillType.htm";
	public static final String findAllIconSchType_appSchoolSite = "appSchoolSite/findAllIconSchType.htm";
	public static final String findAllIconSrType_appSupplierSite = "appSupplierSite/findAllIconSrType.htm";
	/**
	 * appIndex and appindex both appear as module names. They produce distinct strings in the
	 * built path, so each constant must keep its own casing.
	 */
	public static final String findAppNew_appIndex = "appIndex/findAppNew.htm";
	public static final String findCampusInfo_appindex = "appindex/findCampusInfo.htm";
	public static final String findCanteenStaff_appFoodProIndex = "appFoodProIndex/findCanteenStaff.htm";
	public static final String findCanteen_appFoodProIndex = "appFoodProIndex/findCanteen.htm";
	public static final String findFoodByCsid_appFoodPur = "appFoodPur/findFoodByCsid.htm";
	public static final String findFoodExpensesInfo_appindex = "appindex/findFoodExpensesInfo.htm";
	public static final String findFoodMoneySpe_appFoodMoneySpe = "appFoodMoneySpe/findFoodMoneySpe.htm";
	public static final String findFoodMoneyStu_appFoodMoneyStu = "appFoodMoneyStu/findFoodMoneyStu.htm";
	public static final String findFoodMoneyTea_appFoodMoneyTea = "appFoodMoneyTea/findFoodMoneyTea.htm";
	public static final String findListCount_appBillSite = "appBillSite/findListCount.htm";
	public static final String findListCount_appSchoolSite = "appSchoolSite/findListCount.htm";
	public static final String findListCount_appSupplierSite = "appSupplierSite/findListCount.htm";
	public static final String findStuexpensfs_appStuexpensfs = "appStuexpensfs/findStuexpensfs.htm";
	public static final String foodStockLossPic_appFoodStock = "appFoodStock/foodStockLossPic.htm";
	public static final String listFoodStockLoss_appFoodStock = "appFoodStock/listFoodStockLoss.htm";
	public static final String listFoodStockOutDet_appFoodStock = "appFoodStock/listFoodStockOutDet.htm";
	public static final String listFoodStock_appFoodStock = "appFoodStock/listFoodStock.htm";
	/**
	 * The site activities post submitSchoolSiteAdd and submitBillSiteAdd with the JSON bean in the
	 * rs body parameter and the session login_key alongside it.
	 */
	public static final String submitBillSiteAdd_appBillSite = "appBillSite/submitBillSiteAdd.htm";
	public static final String submitSchoolSiteAdd_appSchoolSite = "appSchoolSite/submitSchoolSiteAdd.htm";
	public static final String submitSupplierSiteAdd_appSupplierSite = "appSupplierSite/submitSupplierSiteAdd.htm";
	public static final String uplodUserUrl_appIndex = "appIndex/uplodUserUrl.htm";

}
