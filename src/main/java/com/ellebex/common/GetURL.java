/*
 * Builds the full address of each server endpoint the app calls by joining the shared ServerIP
 * prefix, statically imported from StaticDatas, with a fixed script path. Every method is static,
 * takes no arguments and returns that concatenation, and the class keeps no state of its own, so
 * the methods can be called in any order. The paths form two families: a v2 family grouped by
 * upper-case module folders (SYS, ZHYD, LAB, SHUI, GAS, SMOKE, BI), and a v1 family under
 * lower-case folders (electrical, system, mandun, check_point, weixin, nenghao, other, smoke). No
 * query string is appended anywhere, so any request parameters are left to the caller.
 */
package com.ellebex.common;

import static com.ellebex.common.StaticDatas.ServerIP;

/**
 * Pointing the app at another server only means changing ServerIP. No separator is inserted, so
 * the prefix must not end in a slash, or every result gets a doubled "/" before "API". If ServerIP
 * were null, Java string concatenation would produce the text "null" followed by the path instead
 * of throwing.
 */
public class GetURL {
    // 用户登录
    public static String getLoginUserURL() {
        // For example, the login address is ServerIP immediately followed by
        // /API/v2/SYS/login.php. No scheme, host or port is added here; whatever ServerIP holds is
        // used as it is.
        return ServerIP + "/API/v2/SYS/login.php";
    }

    // 获得基本信息
    public static String getLoginInfoUserURL() {
        // Uses the same prefix as the login address, so login and the follow-up basic-info request
        // always go to the same server.
        return ServerIP + "/API/v2/SYS/login_info_get.php";
    }

    // 注液盒子列表
    public static String getZhydDetectorlistGetURL() {
        // Shares the /API/v2/ZHYD/ folder with the ZHYD by-id, history and control getters below.
        // Each repeats the folder as its own literal, so moving that module on the server means
        // editing every one of them.
        return ServerIP + "/API/v2/ZHYD/zhyd_detectorlist_get.php";
    }

    // LAB 设备列表
    public static String getLabDetectorGetlistGetURL() {
        return ServerIP + "/API/v2/LAB/lab_detector_getlist.php";
    }

    // 消防系统设备列表
    public static String getShuiDetectorListGetURL() {
        return ServerIP + "/API/v2/SHUI/shui_detectorlist_get.php";
    }

    // 资源监控
    public static String getResourceMonitorURL() {
        return ServerIP + "/API/v2/SYS/resource_monitor.php";
    }

    // 获取报警设备列表（按分钟）
    public static String getAlarmDetectorListByMinuteURL() {
        // A separate script from get_alarm_detector_list.php, which getAlarmDetectorListURL
        // returns; the two paths differ only by the _by_minute suffix.
        return ServerIP + "/API/v2/SYS/get_alarm_detector_list_by_minute.php";
    }

    // 获取分组
    public static String getMenuGroupEDURL() {
        // Method order does not follow API version: this one resolves into the v1
        // electrical/detector folder although it sits among v2 getters.
        return ServerIP + "/API/v1/electrical/detector/get_group.php";
    }

    // 注液盒子 获取设备
    public static String getZhydDetectorGetByIdURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_detector_get_by_id.php";
    }

    // LAB 获取设备
    public static String getLabDetectorGetByIdURL() {
        return ServerIP + "/API/v2/LAB/lab_detector_get_by_id.php";
    }

    // LAB 获取任务信息
    public static String getLabTaskGetByIdURL() {
        // Task info and task detail are two distinct LAB scripts, get_by_id and get_detail_by_id,
        // so one cannot stand in for the other.
        return ServerIP + "/API/v2/LAB/lab_task_get_by_id.php";
    }

    // LAB 获取任务详情
    public static String getLabTaskGetDetailByIdURL() {
        return ServerIP + "/API/v2/LAB/lab_task_get_detail_by_id.php";
    }

    // LAB 记录提交
    public static String getLabHistoryAddURL() {
        // Adding LAB records and editing them (lab_history_edit_by_key.php further down) go to
        // different scripts.
        return ServerIP + "/API/v2/LAB/lab_history_add.php";
    }

    // 烟感 获取详情
    public static String getSmokeDetailGetByIdURL() {
        return ServerIP + "/API/v2/SMOKE/smoke_detail_get_by_id.php";
    }

    // 可燃气 获取详情
    public static String getGasDetailGetbyidURL() {
        return ServerIP + "/API/v2/GAS/gas_detail_get_by_id.php";
    }

    // 消防系统 获取详情
    public static String getShuiDetailGetbyidURL() {
        return ServerIP + "/API/v2/SHUI/shui_detail_get_by_id.php";
    }

    //可燃气获取设备列表
    public static String getGasDetectorlistURL() {
        return ServerIP + "/API/v2/GAS/gas_detectorlist_get.php";
    }

    // 全部日志
    public static String getAllLogURL() {
        return ServerIP + "/API/v2/BI/get_all_log.php";
    }

    // 日志
    public static String getQDLJKLogURL() {
        return ServerIP + "/API/v2/BI/get_logs.php";
    }

    // 可燃气图表
    public static String getGasGraphURL() {
        return ServerIP + "/API/v2//BI/gas_graph_get.php";
    }

    // 消防图表
    public static String getShuiGraphGetURL() {
        return ServerIP + "/API/v2/BI/shui_graph_get.php";
    }

    // 复位回路
    public static String getZhydCtrlBtResetURL() {
        // Reset and query for the ZHYD loop control are separate scripts sharing the zhyd_ctrl_bt_
        // prefix.
        return ServerIP + "/API/v2/ZHYD/zhyd_ctrl_bt_reset.php";
    }

    // 查询回路
    public static String getZhydCtrlBtQueryURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_ctrl_bt_query.php";
    }

    // 报警历史月统计
    public static String getAlarmhisMonCountEDURL() {
        // Another v1 electrical/detector path placed among v2 ones.
        return ServerIP + "/API/v1/electrical/detector/get_alarmhis_mon_count.php";
    }

    // 注液盒子历史数据
    public static String getZhydHistoryGetByIdURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_history_get_by_id.php";
    }

    // 可燃气 获取历史记录
    public static String getGasHistoryGetbyidURL() {
        return ServerIP + "/API/v2/GAS/gas_history_get_by_id.php";
    }

    // 消防系统 获取历史记录
    public static String getShuiHistoryGetbyidURL() {
        return ServerIP + "/API/v2/SHUI/shui_history_get_by_id.php";
    }

    // 注液盒子按天历史
    public static String getZhydHistoryGetByDayURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_history_get_by_day.php";
    }

    // 注液盒子历史
    public static String getZhydHistoryGetURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_history_get.php";
    }

    // LAB 历史记录查询
    public static String getLabHistoryGetByIdURL() {
        return ServerIP + "/API/v2/LAB/lab_history_get_by_id.php";
    }

    // 烟感记录查询
    public static String getSmokeHistoryGetByIdURL() {
        return ServerIP + "/API/v2/SMOKE/smoke_history_get_by_id.php";
    }

    // 注液盒子 反馈信息提交
    public static String getZhydHistoryEditURL() {
        // Each module has its own feedback-submit script: ZHYD, GAS, SHUI and SMOKE each have a
        // *_history_edit.php in their own folder, and the getters are not interchangeable.
        return ServerIP + "/API/v2/ZHYD/zhyd_history_edit.php";
    }

    // LAB 维护选择按钮提交
    public static String getLabHistoryEditByKeyURL() {
        return ServerIP + "/API/v2/LAB/lab_history_edit_by_key.php";
    }

    // LAB 维修信息提交
    public static String getLabPatrolsEditURL() {
        return ServerIP + "/API/v2/LAB/lab_patrols_edit.php";
    }

    // LAB 维修信息删除
    public static String getLabPatrolsdeleteURL() {
        return ServerIP + "/API/v2/LAB/lab_patrols_delete.php";
    }

    // LAB 任务删除
    public static String getLabTaskDeleteURL() {
        return ServerIP + "/API/v2/LAB/lab_task_delete.php";
    }

    // 可燃气反馈信息提交
    public static String getGasHistoryEditURL() {
        return ServerIP + "/API/v2/GAS/gas_history_edit.php";
    }

    // 消防系统反馈信息提交
    public static String getSHUIHistoryEditURL() {
        return ServerIP + "/API/v2/SHUI/shui_history_edit.php";
    }

    // 烟感反馈信息提交
    public static String getSmokeHistoryEditURL() {
        return ServerIP + "/API/v2/SMOKE/smoke_history_edit.php";
    }

    // 获取用户组结构树
    public static String getCustomerTreeEDURL() {
        // A script with the same name, get_customer_tree.php, also exists under /API/v1/other/ and
        // is returned by getCustomerTreeOtherURL. The folder is all that separates the two.
        return ServerIP + "/API/v1/electrical/detector/get_customer_tree.php";
    }

    // 历史记录
    public static String getDegreesLogEDURL() {
        return ServerIP + "/API/v1/electrical/detector/get_degrees_log.php";
    }

    // 获取用户组织结构信息
    public static String getSysCustomerUserGetURL() {
        // Returns exactly the same string as getCustomerListSmokeURL. The two are independent
        // literals, so a path change has to be made in both.
        return ServerIP + "/API/v2/SYS/sys_customer_user_get.php";
    }

    // 获取行业
    public static String getSysIndustryGetURL() {
        return ServerIP + "/API/v2/SYS/sys_industry_get.php";
    }

    // 获取代理商用户
    public static String getSysSgentUserGetURL() {
        return ServerIP + "/API/v2/SYS/sys_agent_user_get.php";
    }

    // 上传图片
    public static String getUploadPicEDURL() {
        // Although it sits among the v1 electrical/detector getters, this points at the v2 ZHYD
        // upload script. A different upload_pic.php under /API/v1/other/ is returned by
        // getUploadPicOtherURL.
        return ServerIP + "/API/v2/ZHYD/zhyd_detector_upload_pic.php";
    }

    // 注液盒子 获取回路
    public static String getZhydBtGetloopURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_bt_getloop.php";
    }

    // 注液盒子 控制指令
    public static String getZhydCtrlMdD3URL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_ctrl_md_d3.php";
    }

    // 校验密码
    public static String getSysCheckPasswordURL() {
        return ServerIP + "/API/v2/SYS/sys_check_password.php";
    }

    // 编辑回路
    public static String getEditLoopEDURL() {
        // The v1 edit_loop.php here and the v2 zhyd_ctrl_bt_edit_dp.php in the next getter are
        // different scripts, even though both deal with loop editing.
        return ServerIP + "/API/v1/electrical/detector/edit_loop.php";
    }

    // 回路编辑提交信息
    public static String getEditBtLoopEDURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_ctrl_bt_edit_dp.php";
    }

    //消防主机参数提交
    public static String getShuictrltkEditparamsURL() {
        // Parameter submission for the fire host goes through the SHUI control script, keeping the
        // shui_ctrl_ prefix used by the SHUI module.
        return ServerIP + "/API/v2/SHUI/shui_ctrl_tk_editparams.php";
    }

    // 回路列表
    public static String getBtiotListEDURL() {
        return ServerIP + "/API/v1/electrical/detector/get_btiot_list.php";
    }

    // 周用电量
    public static String getWeekDegreesEDURL() {
        return ServerIP + "/API/v1/electrical/detector/get_week_degrees.php";
    }

    // 一天各时段用电量
    public static String getHoursDegreesEDURL() {
        return ServerIP + "/API/v1/electrical/detector/get_hours_degrees.php";
    }

    // 回路的用电量
    public static String getBtiotDegreesEDURL() {
        return ServerIP + "/API/v1/electrical/detector/get_btiot_degrees.php";
    }

    /**
     * Resolves to tuokou.php in the v1 electrical/detector folder. Like every getter here, the
     * string carries no query part.
     */
    public static String getTuokouEDURL() {
        return ServerIP + "/API/v1/electrical/detector/tuokou.php";
    }


    // 导出EXCEL
    public static String getExportExcelEDURL() {
        // A script named export_excel.php appears in five folders: electrical/detector here,
        // electrical/alarmhis, system/project, system/detector and smoke/detector. Each getter is
        // tied to its own folder.
        return ServerIP + "/API/v1/electrical/detector/export_excel.php";
    }


    // 注液盒 报警记录
    public static String getZhydAlarmListByYearmonthURL() {
        // Each alarm-capable module has two record scripts: one filtered by year and month (this
        // group) and a plain *_alarm_list.php (the group further down).
        return ServerIP + "/API/v2/ZHYD/zhyd_get_alarm_list_by_yearmonth.php";
    }

    // 烟感报警记录
    public static String getSmokeAlarmListByYearmonthURL() {
        return ServerIP + "/API/v2/SMOKE/smoke_get_alarm_list_by_yearmonth.php";
    }

    // 消防系统报警记录
    public static String getShuiAlarmListByYearmonthURL() {
        return ServerIP + "/API/v2/SHUI/shui_get_alarm_list_by_yearmonth.php";
    }

    // 可燃气报警记录
    public static String getGasAlarmListByYearmonthURL() {
        return ServerIP + "/API/v2/GAS/gas_get_alarm_list_by_yearmonth.php";
    }

    // 维护服务
    public static String getZhydMaintainServiceGetURL() {
        // Resolves under the SYS folder, not ZHYD, unlike most neighbouring getters.
        return ServerIP + "/API/v2/SYS/sys_maintain_service_get.php";
    }

    // LAB 任务列表
    public static String getLabTaskGetlistURL() {
        return ServerIP + "/API/v2/LAB/lab_task_getlist.php";
    }

    // 根据客户获取设备树
    public static String getDetectorTreeByCidURL() {
        return ServerIP + "/API/v2/SYS/get_detector_tree_by_cid.php";
    }

    // LAB 任务编辑
    public static String getLabTaskEditURL() {
        return ServerIP + "/API/v2/LAB/lab_task_edit.php";
    }

    // LAB 维护记录查询
    public static String getLabPatrolsGetlistURL() {
        return ServerIP + "/API/v2/LAB/lab_patrols_getlist.php";
    }

    // LAB 按任务获取记录
    public static String getLabHistoryByTaskidURL() {
        return ServerIP + "/API/v2/LAB/lab_history_by_taskid.php";
    }

    // LAB 未巡检设备
    public static String getLabUninspectionDetectorURL() {
        return ServerIP + "/API/v2/LAB/lab_uninspection_detector_get.php";
    }

    // 上传记录
    public static String getZhydMaintainServiceEditURL() {
        // This getter and the next share the file name sys_maintain_service_edit.php but point
        // into different folders, ZHYD here and SYS next, so they reach different scripts.
        return ServerIP + "/API/v2/ZHYD/sys_maintain_service_edit.php";
    }

    // 上传记录
    public static String getSysMaintainServiceEditURL() {
        return ServerIP + "/API/v2/SYS/sys_maintain_service_edit.php";
    }


    // 导出EXCEL
    public static String getExportExcelEAURL() {
        return ServerIP + "/API/v1/electrical/alarmhis/export_excel.php";
    }

    // 报警次数
    public static String getZhydHistoryGetAlarmAmountURL() {
        // Alarm amount and alarm amount per type (zhyd_history_get_alarm_type_amount.php) are
        // separate ZHYD scripts.
        return ServerIP + "/API/v2/ZHYD/zhyd_history_get_alarm_amount.php";
    }

    // 组别选择
    public static String getSysCustomerGroupURL() {
        return ServerIP + "/API/v2/SYS/sys_customer_group_get.php";
    }

    // LAB 故障记录
    public static String getLabHistoryFaultURL() {
        return ServerIP + "/API/v2/LAB/lab_history_get_fault_list_by_cid.php";
    }

    // LAB 设备基本信息
    public static String getLabPropertyBasicInformationURL() {
        return ServerIP + "/API/v2/LAB/lab_property_basic_information.php";
    }

    // 各类型报警次数
    public static String getZhydHistoryGetAlarmTypeAmountURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_history_get_alarm_type_amount.php";
    }

    // 离线设备
    public static String getNowOfflineERURL() {
        // Lives under v1 electrical/report. A different offline list under /API/v1/smoke/offline/
        // is returned by getListOfflineURL.
        return ServerIP + "/API/v1/electrical/report/get_now_offline.php";
    }

    // Zhyd 报警记录查询
    public static String getZhydAlarmListURL() {
        return ServerIP + "/API/v2/ZHYD/zhyd_alarm_list.php";
    }

    // 烟感 报警记录
    public static String getSmokeAlarmListURL() {
        return ServerIP + "/API/v2/SMOKE/smoke_alarm_list.php";
    }

    // 消防系统 报警记录
    public static String getShuiAlarmListURL() {
        return ServerIP + "/API/v2/SHUI/shui_alarm_list.php";
    }

    // 可燃气 报警记录
    public static String getGasAlarmListURL() {
        return ServerIP + "/API/v2/GAS/gas_alarm_list.php";
    }

    /**
     * Resolves to get_agent_cust_list.php in the v1 electrical/report folder.
     */
    public static String getAgentCustListERURL() {
        return ServerIP + "/API/v1/electrical/report/get_agent_cust_list.php";
    }

    // 设备状态查询
    public static String getDeviceStateEIURL() {
        // This getter and the six after it all sit in the v1 electrical/introduction folder and
        // differ only by script name.
        return ServerIP + "/API/v1/electrical/introduction/get_device_state.php";
    }

    // 周报警类型
    public static String getWeekAlarmTypeEIURL() {
        return ServerIP + "/API/v1/electrical/introduction/get_week_alarm_type.php";
    }

    // 周报警数量
    public static String getWeekAlarmNumEIURL() {
        return ServerIP + "/API/v1/electrical/introduction/get_week_alarm_num.php";
    }

    // 行业报警
    public static String getIndustryAlarmEIURL() {
        return ServerIP + "/API/v1/electrical/introduction/get_industry_alarm.php";
    }

    // 城市报警
    public static String getCityAlarmEIURL() {
        return ServerIP + "/API/v1/electrical/introduction/get_city_alarm.php";
    }

    // 代理商城市信息
    public static String getAgentCityInfoEIURL() {
        return ServerIP + "/API/v1/electrical/introduction/get_agent_city_info.php";
    }

    // 区县报警
    public static String getTownAlarmEIURL() {
        return ServerIP + "/API/v1/electrical/introduction/get_town_alarm.php";
    }

    // 设备报警总数
    public static String getDeviceTotalAlarmEIURL() {
        return ServerIP + "/API/v1/electrical/introduction/get_device_total_alarm.php";
    }

    // 获取行业列表
    public static String getIndustryListSSURL() {
        return ServerIP + "/API/v1/system/set/get_industry_list.php";
    }

    /**
     * Province, city, town and street lookups are four separate scripts in /API/v1/system/set/.
     */
    public static String getProvinceSSURL() {
        return ServerIP + "/API/v1/system/set/get_province.php";
    }

    public static String getCitySSURL() {
        return ServerIP + "/API/v1/system/set/get_city.php";
    }

    public static String getTownSSURL() {
        return ServerIP + "/API/v1/system/set/get_town.php";
    }

    public static String getStreetSSURL() {
        return ServerIP + "/API/v1/system/set/get_street.php";
    }

    public static String getEditBaseInfoSSURL() {
        return ServerIP + "/API/v1/system/set/edit_base_info.php";
    }

    public static String getEditPasswdSSURL() {
        return ServerIP + "/API/v1/system/set/edit_passwd.php";
    }

    /**
     * Returns the same string as getedit_alarm_contactSSURL below, so callers of either reach the
     * same script.
     */
    public static String getEditAlarmContactSSURL() {
        return ServerIP + "/API/v1/system/set/edit_alarm_contact.php";
    }

    /**
     * Identical result to getEditAlarmContactSSURL; a change to one literal does not carry over to
     * the other.
     */
    public static String getedit_alarm_contactSSURL() {
        return ServerIP + "/API/v1/system/set/edit_alarm_contact.php";
    }

    public static String getEditWebSettingSSURL() {
        return ServerIP + "/API/v1/system/set/edit_web_setting.php";
    }

    /**
     * getChildListAgent2URL returns this same get_child_list.php path, while get_self_list.php is
     * a different script in the same folder.
     */
    public static String getChildListAgentURL() {
        return ServerIP + "/API/v1/system/agent/get_child_list.php";
    }

    public static String getSelfListAgentURL() {
        return ServerIP + "/API/v1/system/agent/get_self_list.php";
    }

    // 添加组织
    public static String getAddAgentURL() {
        return ServerIP + "/API/v1/system/agent/add.php";
    }

    // 编辑组织
    public static String getEditAgentURL() {
        return ServerIP + "/API/v1/system/agent/edit.php";
    }

    /**
     * Same string as getChildListAgentURL, built from a separate literal.
     */
    public static String getChildListAgent2URL() {
        return ServerIP + "/API/v1/system/agent/get_child_list.php";
    }

    // 列出列表信息
    public static String getListProjectURL() {
        // Listing, adding, editing and exporting projects each map to their own script under
        // /API/v1/system/project/.
        return ServerIP + "/API/v1/system/project/get_list.php";
    }

    // 列表添加信息
    public static String getAddProjectURL() {
        return ServerIP + "/API/v1/system/project/add.php";
    }

    // 列表编辑信息
    public static String getEditProjectURL() {
        return ServerIP + "/API/v1/system/project/edit.php";
    }

    // 导出excel
    public static String getExportExcelProjectURL() {
        return ServerIP + "/API/v1/system/project/export_excel.php";
    }

    // 获取群组列表
    public static String getListGroupURL() {
        return ServerIP + "/API/v1/system/group/get_list.php";
    }

    // 增加或编辑群组
    public static String getEditAddGroupURL() {
        // Group add and edit share the single edit_add.php script.
        return ServerIP + "/API/v1/system/group/edit_add.php";
    }

    // 获取xws设备列表
    public static String getXwsDeteListDetectorURL() {
        // Four xws scripts sit in /API/v1/system/detector/: list, list by ICCID, edit and delete.
        // None of them has add in its name, unlike the md and smoke sets below, which use edit_add
        // scripts.
        return ServerIP + "/API/v1/system/detector/get_xws_dete_list.php";
    }

    // 编辑xws设备
    public static String getXwsDditDeteDetectorURL() {
        return ServerIP + "/API/v1/system/detector/edit_xws_dete.php";
    }

    // 根据ICCID获取xws设备列表
    public static String getXwsDeteListByIccidDetectorURL() {
        return ServerIP + "/API/v1/system/detector/get_xws_dete_list_by_iccid.php";
    }

    // 删除设备
    public static String getXwsDelDeteDetectorURL() {
        return ServerIP + "/API/v1/system/detector/del_xws_dete.php";
    }

    // 漫盾
    public static String getmdDeteListDetectorURL() {
        // The md set has three scripts: list, edit_add and delete.
        return ServerIP + "/API/v1/system/detector/get_md_dete_list.php";
    }

    // 增加或编辑漫盾
    public static String getEditAddMdDeteDetectorURL() {
        return ServerIP + "/API/v1/system/detector/edit_add_md_dete.php";
    }

    // 删除
    public static String getDelMdDeteDetectorURL() {
        return ServerIP + "/API/v1/system/detector/del_md_dete.php";
    }

    // 烟感设备
    public static String getSmokeDetelistDetectorURL() {
        // The smoke set mirrors the md set: get_smoke_dete_list, edit_add_smoke_dete and
        // del_smoke_dete.
        return ServerIP + "/API/v1/system/detector/get_smoke_dete_list.php";
    }

    // 增加或编辑烟感设备
    public static String getEditAddSmokeDeteDetectorURL() {
        return ServerIP + "/API/v1/system/detector/edit_add_smoke_dete.php";
    }

    // 删除
    public static String getDelSmokeDeteDetectorURL() {
        return ServerIP + "/API/v1/system/detector/del_smoke_dete.php";
    }

    // 导出EXCEL
    public static String getExportExcelDetectorURL() {
        return ServerIP + "/API/v1/system/detector/export_excel.php";
    }

    /**
     * Resolves to get_alarm_detector_list.php in the v2 SYS folder.
     */
    public static String getAlarmDetectorListURL() {
        return ServerIP + "/API/v2/SYS/get_alarm_detector_list.php";
    }

    //历史记录
    public static String getDegreeslogPlusURL() {
        // Differs from get_degrees_log.php (getDegreesLogEDURL) only by the _plus suffix, and both
        // live in the same v1 folder.
        return ServerIP + "/API/v1/electrical/detector/get_degrees_log_plus.php";
    }

    //项目点
    public static String getProjectPointOtherURL() {
        return ServerIP + "/API/v1/other/get_project_point.php";
    }

    //上传图片
    public static String getUploadPicOtherURL() {
        return ServerIP + "/API/v1/other/upload_pic.php";
    }

    //lab二维码
    public static String getLabQrcodeURL() {
        // Sits directly under /API/v2/ with no module folder, unlike every other v2 path here.
        return ServerIP + "/API/v2/lab_qrcode.php";
    }

    //获取客户树
    public static String getCustomerTreeOtherURL() {
        return ServerIP + "/API/v1/other/get_customer_tree.php";
    }

    //获取烟感列表
    public static String getSmokeDetectorlistGetURL() {
        // The v2 SMOKE list and the v1 smoke export that follows live in different API versions
        // and differ in folder case: SMOKE versus smoke.
        return ServerIP + "/API/v2/SMOKE/smoke_detectorlist_get.php";
    }

    //导出烟感Excel
    public static String getExportExcelSmokeURL() {
        return ServerIP + "/API/v1/smoke/detector/export_excel.php";
    }

    //获取客户列表
    public static String getCustomerListSmokeURL() {
        return ServerIP + "/API/v2/SYS/sys_customer_user_get.php";
    }

    //获取烟感历史记录
    public static String getSmokeHistoryGetURL() {
        // The SMOKE, GAS and SHUI history getters each resolve to a *_history_get.php in their own
        // v2 folder.
        return ServerIP + "/API/v2/SMOKE/smoke_history_get.php";
    }

    //获取可燃气历史记录
    public static String getGasHistoryURL() {
        return ServerIP + "/API/v2/GAS/gas_history_get.php";
    }

    //获取消防历史记录
    public static String getShuiHistoryURL() {
        return ServerIP + "/API/v2/SHUI/shui_history_get.php";
    }

    //获取离线设备
    public static String getListOfflineURL() {
        return ServerIP + "/API/v1/smoke/offline/get_list.php";
    }

    //获取漫盾设备
    public static String getListMDURL() {
        // From here through the customer list, every getter uses /API/v1/mandun/device/.
        return ServerIP + "/API/v1/mandun/device/get_list.php";
    }

    //获取漫盾设备的各种信息
    public static String getInfoMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_info.php";
    }

    //获取每日用电量
    public static String getDayPowersMDURL() {
        // Power by day and by hour are split into two scripts, and so are voltage by day and by
        // hour (get_dayVoltage.php, get_hourVoltage.php). The file names keep mixed case, which
        // these strings pass through unchanged.
        return ServerIP + "/API/v1/mandun/device/get_dayPowers.php";
    }

    //获取每小时用电量
    public static String getHourPowersMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_hourPowers.php";
    }

    //获得定时器信息
    public static String getTimersMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_timers.php";
    }

    //新增/编辑定时器
    public static String getAddorEditTimersMDURL() {
        // Reading, adding or editing, and deleting timers use three scripts: get_timers,
        // add_or_edit_timers and del_timers.
        return ServerIP + "/API/v1/mandun/device/add_or_edit_timers.php";
    }

    //删除定时器
    public static String getDelTimersMDURL() {
        return ServerIP + "/API/v1/mandun/device/del_timers.php";
    }

    //编辑线路
    public static String getEditLineMDURL() {
        return ServerIP + "/API/v1/mandun/device/edit_line.php";
    }

    //检测漏电
    public static String getCheckLeakageMDURL() {
        // The leakage check uses three scripts: check_leakage.php starts it, and get_chleak.php
        // and save_chleak.php read and save it.
        return ServerIP + "/API/v1/mandun/device/check_leakage.php";
    }

    //获取检测漏电
    public static String getChleakMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_chleak.php";
    }

    //保存检测漏电
    public static String getSaveChleakMDURL() {
        return ServerIP + "/API/v1/mandun/device/save_chleak.php";
    }

    //获取报警信息
    public static String getAlarmsMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_alarms.php";
    }

    //获得用电量
    public static String getPowersMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_powers.php";
    }

    //获取电压
    public static String getDayVoltageMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_dayVoltage.php";
    }

    //获取电压
    public static String getHourVoltageMDURL() {
        return ServerIP + "/API/v1/mandun/device/get_hourVoltage.php";
    }

    //开关
    public static String getSwitchMDURL() {
        return ServerIP + "/API/v1/mandun/device/switch.php";
    }

    //获取客户列表
    public static String getCustomerListMDURL() {
        // A mandun-specific customer list, separate from the SYS customer scripts returned by
        // getSysCustomerUserGetURL and getCustomerListSmokeURL.
        return ServerIP + "/API/v1/mandun/device/get_customer_list.php";
    }

    //获取巡更点
    public static String getListPointCPURL() {
        // The check_point API has three resources, point, user and record, and each one exposes
        // get_list, edit_add and del. The nine getters below follow that grid.
        return ServerIP + "/API/v1/check_point/point/get_list.php";
    }

    //添加或者编辑巡更点
    public static String getEditAddPointCPURL() {
        return ServerIP + "/API/v1/check_point/point/edit_add.php";
    }

    //删除巡更点
    public static String getDelPointCPURL() {
        return ServerIP + "/API/v1/check_point/point/del.php";
    }

    //获取巡更人员
    public static String getListUserCPURL() {
        return ServerIP + "/API/v1/check_point/user/get_list.php";
    }

    //添加或者编辑巡更人员
    public static String getEditAddUserCPURL() {
        return ServerIP + "/API/v1/check_point/user/edit_add.php";
    }

    //删除巡更人员
    public static String getDelUserCPURL() {
        return ServerIP + "/API/v1/check_point/user/del.php";
    }

    //获取巡更记录
    public static String getListRecordCPURL() {
        return ServerIP + "/API/v1/check_point/record/get_list.php";
    }

    //添加或者编辑巡更历史
    public static String getEditAddRecordCPURL() {
        return ServerIP + "/API/v1/check_point/record/edit_add.php";
    }

    //删除巡更历史
    public static String getDelRecordCPURL() {
        return ServerIP + "/API/v1/check_point/record/del.php";
    }

    //获取AccessToken
    public static String getAccessTokenWXURL() {
        // All four WeChat-related getters resolve into /API/v1/weixin/.
        return ServerIP + "/API/v1/weixin/get_access_token.php";
    }

    //获取用户信息
    public static String getUserInfoWXURL() {
        return ServerIP + "/API/v1/weixin/get_user_info.php";
    }

    //微信登陆
    public static String getLoginWXURL() {
        return ServerIP + "/API/v1/weixin/login.php";
    }

    //解除绑定
    public static String getUnbindWXURL() {
        return ServerIP + "/API/v1/weixin/unbind.php";
    }

    //能耗信息
    public static String getNenghaoInfoNHURL() {
        // The nenghao scripts keep mixed-case file names such as Com_of_timepower.php and
        // LoadRate.php. No case normalization happens here, so each literal must match the
        // server's file name exactly.
        return ServerIP + "/API/v1/nenghao/nenghaoInfo.php";
    }

    //总能耗
    public static String getComofTimepowerNHURL() {
        return ServerIP + "/API/v1/nenghao/Com_of_timepower.php";
    }

    //各个记录
    public static String getTimepowerNHURL() {
        return ServerIP + "/API/v1/nenghao/timepower.php";
    }

    //负载率
    public static String getLoadRateNHURL() {
        return ServerIP + "/API/v1/nenghao/LoadRate.php";
    }

    //设备分时用电
    public static String getDetectorofTimePowerNHURL() {
        return ServerIP + "/API/v1/nenghao/Detector_of_TimePower.php";
    }
}
