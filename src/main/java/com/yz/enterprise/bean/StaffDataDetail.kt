package com.yz.enterprise.bean

/**
 * Only control_name and create_time may be null; the other fields are non-null, so readers need no
 * null checks. Coded fields such as diploma, identity, sex and server_type are plain Ints with no
 * range check, so a value outside the listed codes passes through unchanged. Dates and times stay
 * as Strings.
 */
data class StaffDataDetail(
    val agree_book: Int,//书面协议 1:书面  2:电子合同  3:口头
    val agree_time: String,//合同到期时间
    val attendance_detail_type: Int,
    val birthday: String,//生日
    val company_id: Int,//公司ID
    val company_id_str: String,//公司名称
    val control_name: String?,//操作人
    val create_time: String?,
    val department_id: Int,//部门ID
    val diploma: Int,//学历(1-博士,2-硕士,3-本科,4-专科,5-高中,6-初中,7-小学)
    val end_time: String,
    val first_join_time: String,//初次入职时间
    val id: String,
    val id_card: String,//身份证号
    val identity: Int,//身份（0-学员,1-员工）
    val img_back: String,
    val img_front: String,
    val insurances: String,//保险id
    val insurances_max: Int,//  保险0-未购买保险,1-重疾险,2-保险
    val insurances_str: String,//   保险名
    val is_remind_clock_lower: Int,//是否提醒下班打卡
    val is_remind_clock_up: Int,//是否提醒上班打卡
    val is_set_card: Int,//是否绑定银行卡 （0-未绑定,1-绑定）
    val join_company_time: String,//入职日期
    val mobile: String,//手机号
    val name: String,//姓名
    val nation: String,//民族
    val phone_id: String,//手机唯一ID
    val position: String,//岗位
    val quit_status: Int,
    val remark: String,//备注
    val residence: Int,//户籍
    val salary: Int,//基本工资
    val server_type: Int,//在职（0-在职,1-离职）,
    val sex: Int,//性别（0-女 ,1-男）
    val try_time: String,//试用时间
    val type: Int,//销售，前端，
    val trade_type: Int,//工种
    val work_id: Int,
    val bank_card: String,//银行卡
    val bank_name: Int//开卡行
)
