/*
 * Maps the string resource names of the com.prireno package to the integer ids that the Android
 * resource system uses to look them up. Nothing here runs and nothing changes: each field is a
 * public static final int set from a literal, so there is no shared mutable state and no call
 * order to respect. Code passes a field such as app_name to an API that takes a resource id, for
 * example Context.getString(int) or TextView.setText(int), and the platform returns the text for
 * the current configuration. Java inlines compile-time constants into the classes that read them,
 * so a changed value only reaches classes compiled against the new one.
 */
package com.prireno;

/**
 * The class is final and declares only static fields, so its members are read as R$string.name
 * without creating an instance. Fields are grouped loosely in source rather than sorted by value,
 * so no code should depend on their position.
 */
public final class R$string {
  /**
   * The ids follow the Android layout of package byte, type byte and 16-bit entry. For example,
   * 2131427329 is 0x7F0B0001: package 0x7F, type 0x0B and entry 1. Every value here lies between
   * 0x7F0B0000 and 0x7F0B027A, which is below 0x80000000, so each one stays positive in a Java
   * int, whose maximum is 2147483647.
   */
  public static final int abc_action_bar_home_description = 2131427329;
  public static final int abc_action_bar_home_description_format = 2131427333;
  public static final int abc_action_bar_home_subtitle_description_format = 2131427334;
  public static final int abc_action_bar_up_description = 2131427330;
  public static final int abc_action_menu_overflow_description = 2131427331;
  /**
   * abc_action_mode_done holds 2131427328, which is 0x7F0B0000, entry 0. The sixteen abc_ fields
   * cover entries 0 through 15 (2131427328 to 2131427343) with no gap. Their source order is
   * alphabetical rather than numeric.
   */
  public static final int abc_action_mode_done = 2131427328;
  public static final int abc_activity_chooser_view_see_all = 2131427341;
  public static final int abc_activitychooserview_choose_application = 2131427340;
  public static final int abc_searchview_description_clear = 2131427337;
  public static final int abc_searchview_description_query = 2131427336;
  public static final int abc_searchview_description_search = 2131427335;
  public static final int abc_searchview_description_submit = 2131427338;
  public static final int abc_searchview_description_voice = 2131427339;
  public static final int abc_shareactionprovider_share_with = 2131427343;
  public static final int abc_shareactionprovider_share_with_application = 2131427342;
  public static final int abc_toolbar_collapse_description = 2131427332;
  /**
   * Ids are not ordered by name. about_us is entry 82 (2131427410 − 2131427328), while accept_push
   * on the next line is entry 449 (2131427777 − 2131427328).
   */
  public static final int about_us = 2131427410;
  public static final int accept_push = 2131427777;
  public static final int accepter = 2131427936;
  public static final int account_totalmoney = 2131427802;

  /**
   * Each field is a constant expression, so it can serve as a case label in a switch over a
   * resource id. If two labels in one switch held the same value, the switch would be rejected as
   * having duplicate case labels.
   */
  public static final int add = 2131427845;
  public static final int add_members = 2131427939;
  public static final int add_person = 2131427644;
  public static final int add_project = 2131427804;
  /**
   * A numeric suffix marks a separate resource, not a variant. advance_money is 2131427607 and
   * advance_money2 is 2131427744, 137 entries apart, so editing one string leaves the other
   * untouched.
   */
  public static final int advance_money = 2131427607;
  public static final int advance_money2 = 2131427744;
  public static final int advance_money_detail = 2131427814;
  public static final int advance_money_dot = 2131427797;
  public static final int advance_overtime = 2131427791;
  public static final int advance_people_adjust = 2131427698;
  public static final int advance_record = 2131427700;
  /**
   * again_withdraw_deposit at 2131427415 follows set_withdraw_deposit (412),
   * modify_phonepwd_deposit (413) and modify_withdraw_deposit (414), which appear much further
   * down in source. Fields that are far apart here can be neighbours in numbering.
   */
  public static final int again_withdraw_deposit = 2131427415;
  public static final int alimony = 2131427611;
  public static final int alipay_num = 2131427583;
  public static final int already_apply_foreman = 2131427742;

  /**
   * app_name is entry 29 (2131427357, low bits 0x1D). It lies directly after
   * pull_to_refresh_footer_refreshing_label at 2131427356 and directly before label_share at
   * 2131427358. The build assigns these numbers and may renumber them when resources are added or
   * removed, so code that uses a literal such as 2131427357 instead of the field can end up
   * pointing at another string.
   */
  public static final int app_name = 2131427357;
  public static final int app_share = 2131427396;
  public static final int apply_lifemoney = 2131427699;
  public static final int apply_lifemoney_item = 2131427619;
  public static final int apply_lifemoney_record = 2131427614;
  public static final int apply_lifepepole_num = 2131427620;
  public static final int apply_lifepepole_time = 2131427621;
  public static final int apply_lifepepole_time2 = 2131427861;
  public static final int apply_money = 2131427618;
  public static final int apply_month = 2131427605;
  public static final int apply_number = 2131427747;
  public static final int apply_time = 2131427604;
  public static final int apply_totalmoney = 2131427738;
  public static final int apply_totalperson = 2131427737;
  public static final int arly_settlement = 2131427774;
  public static final int attendance = 2131427833;
  public static final int attendance_color = 2131427830;
  public static final int attendance_color2 = 2131427831;
  public static final int attendance_people_number = 2131427812;
  public static final int attendance_rate = 2131427801;
  public static final int attendance_rate2 = 2131427837;
  public static final int available_money = 2131427907;

  /**
   * batch_modifying (2131427938) belongs to a consecutive run from select at 2131427935 to
   * button_ok at 2131427944. The run also holds accepter, select_accepter, add_members,
   * input_phone, input_money, transfer_amount and input_money_cannot_hundred.
   */
  public static final int batch_modifying = 2131427938;
  public static final int bill = 2131427720;
  public static final int bill_detail = 2131427721;
  public static final int bill_money = 2131427851;
  public static final int bnumber = 2131427697;
  public static final int book_tally = 2131427658;
  public static final int business_license = 2131427734;
  public static final int button_ok = 2131427944;
  public static final int cache_remover = 2131427778;
  public static final int calculate = 2131427760;
  public static final int cancel_login = 2131427780;
  public static final int cannot_get = 2131427752;
  public static final int card_number = 2131427572;
  public static final int cash_withdraw = 2131427556;
  public static final int change_phonenum = 2131427411;
  public static final int charger_money_limit = 2131427550;
  public static final int check_all = 2131427610;
  public static final int check_nopass = 2131427735;
  public static final int checktotal_peoplenumber = 2131427785;
  public static final int chong_weixin = 2131427555;
  public static final int chong_yinlian = 2131427553;
  public static final int chong_zhifubao = 2131427554;
  /**
   * choose_acc_type at 2131427545 opens a consecutive run through 2131427555. The run holds the
   * four pay_ fields (546 to 549), charger_money_limit (550), choose_recharge_type (551),
   * choose_dw_type (552) and the three chong_ fields (553 to 555).
   */
  public static final int choose_acc_type = 2131427545;
  public static final int choose_account = 2131427855;

  /**
   * choose_province, choose_city and choose_area hold 2131427600, 2131427601 and 2131427602.
   * Numbering therefore runs province, city, area, while the alphabetical source order puts
   * choose_area first.
   */
  public static final int choose_area = 2131427602;
  public static final int choose_banks = 2131427581;
  public static final int choose_city = 2131427601;
  public static final int choose_dw_type = 2131427552;
  public static final int choose_number = 2131427606;
  public static final int choose_number2 = 2131427787;
  public static final int choose_project = 2131427490;
  public static final int choose_province = 2131427600;
  public static final int choose_recharge_type = 2131427551;
  /**
   * cjgongren_agreement_accept and cjgongren_agreement_accept_hint take consecutive ids 2131427885
   * and 2131427886, and agreement_goin follows at 2131427887. Each is still looked up on its own,
   * so the hint's id is never worked out from the base id.
   */
  public static final int cjgongren_agreement_accept = 2131427885;
  public static final int cjgongren_agreement_accept_hint = 2131427886;
  public static final int class_group = 2131427608;
  public static final int complete_advance_data = 2131427703;
  public static final int complete_data = 2131427702;
  public static final int complete_data2 = 2131427736;
  public static final int complete_work = 2131427532;
  public static final int confirm = 2131427910;
  public static final int confirm_hint = 2131427912;
  public static final int confirm_modify = 2131427630;
  public static final int confirm_refund = 2131427766;
  public static final int contacts_list = 2131427638;
  public static final int contacts_pepole = 2131427731;

  public static final int crash_money = 2131427578;

  public static final int curr_pro = 2131427594;
  public static final int day_number = 2131427811;
  public static final int default_value = 2131427839;
  public static final int deposit_money = 2131427904;
  public static final int deposit_moneyNum = 2131427908;
  public static final int detail_info = 2131427537;
  public static final int download_notice_nospace = 2131427891;
  public static final int download_notice_nospace_reload = 2131427892;
  public static final int download_notice_network_interrupt = 2131427893;
  public static final int earn_money = 2131427906;
  public static final int earnings_yesterday = 2131427898;
  public static final int end_work_date = 2131427531;
  public static final int expenditure_info = 2131427877;
  public static final int explain = 2131427829;

  /**
   * The five add_ fields here hold 2131427419 to 2131427423, but in a different order from the
   * source. add_project_manager is lowest at 419, followed by add_labor_service, add_team_lead and
   * add_foreman, with add_employee at 423.
   */
  public static final int add_foreman = 2131427422;
  public static final int add_labor_service = 2131427420;
  public static final int add_employee = 2131427423;
  public static final int add_project_manager = 2131427419;
  public static final int add_team_lead = 2131427421;
  public static final int modify_phonepwd_deposit = 2131427413;
  public static final int set_withdraw_deposit = 2131427412;
  public static final int modify_withdraw_deposit = 2131427414;
  public static final int use_help = 2131427416;
  /**
   * label_foreman is 2131427417 and label_foreman_dot is 2131427418, one entry higher. state
   * (2131427625) and state_dot (2131427626) follow the same pattern, but state_dot2 is 2131427863,
   * so a suffix does not predict a position.
   */
  public static final int label_foreman_dot = 2131427418;
  public static final int label_foreman = 2131427417;
  public static final int lifecost_advance_apply = 2131427603;
  public static final int member_invite = 2131427597;
  public static final int pro_add = 2131427593;
  public static final int pro_name = 2131427596;
  public static final int new_pro = 2131427595;
  public static final int month_string = 2131427592;
  public static final int year_string = 2131427591;
  public static final int search_acc = 2131427588;
  public static final int zhi_fen_jine_shi = 2131427587;
  public static final int label_money = 2131427586;
  public static final int label_name_alipay = 2131427585;
  public static final int salary_withdraw = 2131427580;
  public static final int label_confirm_withdraw = 2131427579;
  public static final int no_refund_bills = 2131427810;
  public static final int submitted_successfully = 2131427809;
  public static final int restart_login = 2131427808;
  public static final int give_out2 = 2131427807;
  public static final int month_bill = 2131427806;
  public static final int notification = 2131427805;
  public static final int goto_work_days = 2131427850;
  public static final int goto_work = 2131427849;
  public static final int project_days = 2131427800;
  public static final int withoue_give_out_money = 2131427796;
  public static final int already_give_out_money = 2131427795;
  public static final int give_out_totalmoney = 2131427782;
  public static final int people_num = 2131427781;
  public static final int total_people_dot = 2131427783;
  public static final int project_name = 2131427786;
  public static final int top_title = 2131427647;
  public static final int top_title_editing = 2131427648;
  public static final int top_title_name = 2131427649;
  public static final int unit_month = 2131427629;
  public static final int input_name = 2131427628;
  public static final int input_name_phone = 2131427627;
  public static final int labor_company_name = 2131427730;
  public static final int forename_info = 2131427534;
  public static final int new_alimony = 2131427624;
  public static final int state = 2131427625;
  public static final int state_dot = 2131427626;
  public static final int lifecost_apply_detail = 2131427623;
  public static final int submit_over = 2131427622;
  public static final int include_me = 2131427617;
  public static final int my_money = 2131427615;
  public static final int pepole = 2131427616;
  public static final int lifemoney_applyrecord = 2131427613;
  public static final int submit_apply_lifefee = 2131427612;
  public static final int start_working_number = 2131427609;
  public static final int pro_address = 2131427599;
  public static final int hint_input_pro_name = 2131427598;
  public static final int search_condition = 2131427641;
  public static final int my_friend = 2131427643;
  public static final int worker_time = 2131427650;
  public static final int units_digit = 2131427652;
  public static final int units_nu = 2131427653;
  public static final int units_press = 2131427654;
  public static final int units_money = 2131427655;
  public static final int photo_tally = 2131427656;
  public static final int voice_tally = 2131427657;
  public static final int total_book_tally = 2131427659;
  public static final int agreement = 2131427722;
  public static final int refund = 2131427704;
  public static final int giveout_lifemoney = 2131427712;
  public static final int early_settlement = 2131427711;
  public static final int label_giveout_normal = 2131427716;
  public static final int label_money_icon = 2131427709;
  public static final int label_income_total = 2131427707;
  public static final int label_giveout_advance = 2131427717;
  public static final int label_tomorrow_income = 2131427706;
  public static final int label_advance_msg = 2131427725;
  public static final int giveout_detail = 2131427701;
  /**
   * The fields from eightteen down to one hold 2131427696 down to 2131427679: eighteen consecutive
   * values listed in descending order. one is entry 351 (2131427679 − 2131427328).
   */
  public static final int eightteen = 2131427696;
  public static final int seventeen = 2131427695;
  public static final int sixteen = 2131427694;
  public static final int fiveteen = 2131427693;
  public static final int fourteent = 2131427692;
  public static final int threeteen = 2131427691;
  public static final int twl = 2131427690;
  public static final int elev = 2131427689;
  public static final int ten = 2131427688;
  public static final int nine = 2131427687;
  public static final int eight = 2131427686;
  public static final int seven = 2131427685;
  public static final int six = 2131427684;
  public static final int five = 2131427683;
  public static final int four = 2131427682;
  public static final int three = 2131427681;
  public static final int two = 2131427680;
  public static final int one = 2131427679;
  public static final int yingyonghui = 2131427678;
  public static final int zhongguoyidong = 2131427677;
  public static final int mobile360 = 2131427676;
  public static final int oppo = 2131427674;
  public static final int youyi = 2131427673;
  public static final int yiyonghui = 2131427675;

  public static final int download_notice_risk_app = 2131427890;

  /**
   * The four errcode_ fields are consecutive: errcode_success is 2131427400, errcode_cancel 401,
   * errcode_deny 402 and errcode_unknown 403. This adjacency comes only from build numbering, so
   * code should pick among them by field rather than by adding an offset to errcode_success.
   */
  public static final int errcode_cancel = 2131427401;
  public static final int errcode_deny = 2131427402;
  public static final int errcode_success = 2131427400;
  public static final int errcode_unknown = 2131427403;

  public static final int label_next = 2131427503;
  public static final int modify_foreman = 2131427424;
  public static final int people_manage = 2131427425;
  public static final int principal_and_interest = 2131427426;
  public static final int hint_input_idcard = 2131427427;
  public static final int hint_note_desc = 2131427428;
  /**
   * The fields from login_title down to shou_yue, together with notice_phone_num placed among
   * them, cover each id from 2131427429 to 2131427475 exactly once. label_forgotten_pwd,
   * label_reset_pwd and label_login appear in descending order (432, 431, 430), and
   * notice_phone_num, the highest of the run, is sixth in source.
   */
  public static final int login_title = 2131427429;
  public static final int label_forgotten_pwd = 2131427432;
  public static final int label_reset_pwd = 2131427431;
  public static final int label_login = 2131427430;
  public static final int label_phonenumber = 2131427433;
  public static final int label_cellphone = 2131427434;
  public static final int notice_phone_num = 2131427475;
  public static final int label_password = 2131427435;
  public static final int label_password_ret = 2131427436;
  public static final int label_write_pwd = 2131427437;
  public static final int label_verifycode = 2131427438;
  public static final int register_title = 2131427439;
  public static final int label_signup = 2131427440;
  public static final int label_selecte_identity = 2131427441;
  public static final int label_get_verifycode = 2131427442;
  public static final int label_logout = 2131427443;
  public static final int label_login_fail = 2131427444;
  public static final int hint_input_nickname = 2131427445;
  public static final int hint_input_phonenumber = 2131427446;
  public static final int hint_input_verifycode = 2131427447;
  public static final int update_pw_title = 2131427448;
  public static final int hint_input_pwd = 2131427449;
  public static final int msg_pwd_corrent = 2131427450;
  public static final int hint_confirm_pwd = 2131427451;
  public static final int hint_input_org_pwd = 2131427452;
  public static final int hint_input_new_pwd = 2131427453;
  public static final int hint_renew_pwd = 2131427454;
  public static final int hint_differ_pwd = 2131427455;
  public static final int label_get_verify = 2131427456;
  public static final int label_hint_verify = 2131427457;
  public static final int msg_verify_phonenumber = 2131427458;
  public static final int msg_verifycode_incorrect = 2131427459;
  public static final int msg_confirm_pwd = 2131427460;
  public static final int msg_have_no_account = 2131427461;
  public static final int msg_verifycode_sended = 2131427462;
  public static final int msg_verifycode_failed = 2131427463;
  public static final int label_old_phonenum = 2131427464;
  public static final int label_new_phonenum = 2131427465;
  public static final int msg_pwd_corrent2 = 2131427466;
  public static final int label_wallet = 2131427467;
  public static final int work_sign_go = 2131427468;
  public static final int work_sign_off = 2131427469;
  public static final int sign_go_content = 2131427470;
  public static final int sign_off_content = 2131427471;
  public static final int sign_fail_notice = 2131427472;
  public static final int phone_rechange = 2131427473;
  public static final int shou_yue = 2131427474;
  public static final int label_procedure_fee = 2131427789;
  public static final int total_recharge = 2131427880;
  public static final int total_withdraw = 2131427881;
  public static final int money_shortage = 2131427846;
  public static final int job_day_dot = 2131427854;
  public static final int fri = 2131427827;
  public static final int friday = 2131427820;
  public static final int sky = 2131427835;
  public static final int profession_dot = 2131427853;
  /**
   * The full day names hold sunday 2131427815 through saturday 2131427821, in calendar order
   * starting from sunday. The short fields sun, mon, tue, web, thu, fri and sat take 2131427822
   * through 2131427828 in the same order.
   */
  public static final int sunday = 2131427815;
  public static final int noattendance_people_number = 2131427813;
  public static final int age = 2131427838;
  public static final int company_name = 2131427729;

  public static final int hint_branch_banks = 2131427577;
  public static final int hint_choose_banks = 2131427576;
  public static final int hint_input_alipay_num = 2131427584;
  public static final int hint_input_money = 2131427590;
  public static final int hint_platform_money_insufficient = 2131427769;
  public static final int hint_platform_recharge = 2131427770;
  /**
   * The digits in hint_withdraw_verify_100 are only part of its name. Its value is 2131427582,
   * which is entry 254.
   */
  public static final int hint_withdraw_verify_100 = 2131427582;

  public static final int identity_type = 2131427843;
  /**
   * Each iam_ role field is followed in numbering by its _content field: iam_worker is 2131427952
   * and iam_worker_content 953, then foreman 954 and 955, building 956 and 957, labourservice 958
   * and 959, and teamleader 960 and 961. Source lists them alphabetically instead.
   */
  public static final int iam_building = 2131427956;
  public static final int iam_building_content = 2131427957;
  public static final int iam_foreman = 2131427954;
  public static final int iam_foreman_content = 2131427955;
  public static final int iam_labourservice = 2131427958;
  public static final int iam_labourservice_content = 2131427959;
  public static final int iam_teamleader = 2131427960;
  public static final int iam_teamleader_content = 2131427961;
  public static final int iam_worker = 2131427952;
  public static final int iam_worker_content = 2131427953;
  public static final int income_info = 2131427544;
  public static final int income_recode = 2131427539;
  public static final int income_total = 2131427543;
  /**
   * input_money_cannot_zero (2131427847) sits near add (845) and goto_work (849), not beside
   * input_money_cannot_hundred (2131427943). Similar names give no hint of nearby values.
   */
  public static final int input_money = 2131427941;
  public static final int input_money_cannot_hundred = 2131427943;
  public static final int input_money_cannot_zero = 2131427847;
  public static final int input_phone = 2131427940;
  public static final int invite_labor = 2131427645;
  public static final int invite_project_personnel = 2131427841;
  public static final int invite_project_personnel2 = 2131427842;

  public static final int work_of_type = 2131427479;
  public static final int agreement_goin = 2131427887;

  public static final int label_money_cash = 2131427705;
  public static final int label_account_balance = 2131427708;
  public static final int label_date = 2131427637;
  public static final int label_loading = 2131427383;
  public static final int label_success = 2131427376;
  public static final int label_complete = 2131427371;
  public static final int label_back = 2131427378;
  public static final int label_modify = 2131427359;
  public static final int label_about_us = 2131427368;
  public static final int opposite_name = 2131427866;
  public static final int opposite_number = 2131427867;
  public static final int reminder = 2131427950;
  public static final int inferior_limit = 2131427762;

  /**
   * lable_recharge holds 2131427565. lable_withdraw at 566 and lable_tranfer_acc at 567 appear
   * further down, and the three form one consecutive run.
   */
  public static final int lable_recharge = 2131427565;
  public static final int money_type = 2131427538;
  public static final int profession = 2131427480;

  public static final int sat = 2131427828;
  public static final int saturday = 2131427821;
  public static final int sun = 2131427822;

  public static final int label_company_us = 2131427873;
  public static final int label_custom_phone = 2131427869;
  public static final int label_version_update = 2131427868;

  public static final int feedback = 2131427913;
  public static final int feedback_hint = 2131427914;
  public static final int feedback_score = 2131427748;
  public static final int financing_agreement = 2131427902;
  public static final int financing_agreement_hint = 2131427903;
  public static final int find_no_product = 2131427951;
  public static final int five_hundred = 2131427750;
  public static final int foreman_data = 2131427713;
  /**
   * forget_gesture_code is 2131427930, inside a consecutive run from gesture_pwd at 2131427926 to
   * reset_gesture_code at 2131427934. The run also covers update_gesture_pwd, setup_gesture_code,
   * verify_gesture_code, use_other_account_login, set_gesture_pattern and
   * set_gesture_pattern_reason.
   */
  public static final int forget_gesture_code = 2131427930;
  public static final int frameout_moneyNum = 2131427911;
  public static final int gesture_pwd = 2131427926;
  public static final int give_out = 2131427803;
  public static final int give_out_money = 2131427799;
  /**
   * give_out_total (2131427793) and give_out_totalmoney2 (2131427794) are adjacent, but
   * give_out_totalmoney sits at 2131427782. A suffixed name does not have to sit next to its base.
   */
  public static final int give_out_total = 2131427793;
  public static final int give_out_totalmoney2 = 2131427794;
  public static final int giveout_record = 2131427715;
  public static final int giveout_record_detail = 2131427718;
  public static final int help = 2131427779;
  public static final int hint_input_cardnumber = 2131427573;
  public static final int hint_input_codition = 2131427529;
  public static final int hint_input_content = 2131427668;
  public static final int hint_input_diarytext = 2131427917;
  public static final int hint_input_phonenumber2 = 2131427852;
  public static final int hint_input_phonenumber3 = 2131427916;
  public static final int hint_input_title = 2131427669;
  public static final int interest = 2131427755;
  public static final int label_advance_time = 2131427726;
  public static final int label_advance_total_fee = 2131427790;
  public static final int label_all = 2131427640;
  public static final int label_avatar_add = 2131427506;
  public static final int label_bank = 2131427574;
  public static final int label_branch_banks = 2131427575;
  public static final int label_cancel = 2131427373;
  public static final int label_certifyed = 2131427511;
  public static final int label_check_update = 2131427367;
  public static final int label_clear = 2131427362;
  public static final int label_click_refresh = 2131427894;
  public static final int label_clock_awardlist = 2131427832;
  public static final int label_comein = 2131427390;
  public static final int label_company = 2131427636;
  public static final int label_company2 = 2131427798;
  public static final int label_company_english = 2131427874;
  public static final int label_complete_info = 2131427510;
  /**
   * label_confirm at 2131427372 and label_cancel at 2131427373 are neighbours in numbering even
   * though they are far apart in source. Each resolves to its own resource.
   */
  public static final int label_confirm = 2131427372;
  public static final int label_delete = 2131427360;
  public static final int label_delete_success = 2131427361;
  public static final int label_direct_foreman = 2131427513;
  public static final int label_fail = 2131427384;
  public static final int label_foreman_phone = 2131427514;
  public static final int label_gender = 2131427507;
  public static final int label_gowork_clock_time = 2131427856;
  public static final int label_gowork_number = 2131427920;
  public static final int label_identify = 2131427525;
  public static final int label_identify2 = 2131427792;
  public static final int label_identify_num = 2131427526;
  public static final int label_identify_phone = 2131427527;
  public static final int label_input = 2131427728;
  public static final int label_invest = 2131427919;
  public static final int label_labor_company = 2131427858;
  public static final int label_man = 2131427508;
  public static final int label_map = 2131427921;
  public static final int label_money_cash2 = 2131427862;
  public static final int label_my_profession = 2131427516;
  public static final int label_my_work_type = 2131427515;
  public static final int label_name = 2131427569;
  public static final int label_no_data = 2131427385;
  public static final int label_no_name = 2131427895;
  public static final int label_no_profession = 2131427896;
  public static final int label_no_service = 2131427394;
  public static final int label_notice = 2131427369;
  public static final int label_notifaction = 2131427488;
  public static final int label_official_website = 2131427872;
  public static final int label_offwork_clock_time = 2131427857;
  public static final int label_overseen = 2131427922;
  public static final int label_person = 2131427504;
  public static final int label_person_info = 2131427388;
  public static final int label_phone = 2131427589;
  public static final int label_phonenumber2 = 2131427865;
  public static final int label_profession = 2131427509;
  public static final int label_profile_page_title = 2131427505;
  public static final int label_project = 2131427512;
  public static final int label_publish_person = 2131427666;
  public static final int label_publish_time = 2131427665;
  public static final int label_push_message = 2131427366;
  public static final int label_rate = 2131427635;
  public static final int label_real_name = 2131427570;
  public static final int label_receive = 2131427670;
  public static final int label_refresh_view = 2131427395;
  public static final int label_reset = 2131427374;
  public static final int label_save = 2131427375;
  public static final int label_search = 2131427642;
  public static final int label_select_photo = 2131427387;
  public static final int label_setting = 2131427370;
  public static final int label_share = 2131427358;
  public static final int label_share_weixin = 2131427363;
  public static final int label_share_weixin_friend = 2131427364;
  public static final int label_sign_addr = 2131427860;
  public static final int label_sign_time = 2131427859;
  public static final int label_take_photo = 2131427386;
  public static final int label_time = 2131427541;
  public static final int label_total_moeney_dot = 2131427784;
  public static final int label_update_password = 2131427365;
  public static final int label_weibo = 2131427398;
  public static final int label_zero_percent = 2131427517;
  public static final int lable_tranfer_acc = 2131427567;
  public static final int lable_withdraw = 2131427566;
  public static final int lead_notice_complete = 2131427528;
  public static final int legal_identify = 2131427732;
  public static final int life_money = 2131427836;
  public static final int likechongzhi = 2131427477;
  public static final int map_mode = 2131427923;
  public static final int meizu = 2131427672;
  /**
   * The menu_ fields form two consecutive runs. menu_build_item through menu_setting_item cover
   * 2131427491 to 2131427502 (twelve ids), and menu_withdraw through menu_clocked_foreman cover
   * 2131427518 to 2131427524 (seven ids). Source lists them alphabetically, so numeric order
   * differs.
   */
  public static final int menu_advancepay_item = 2131427494;
  public static final int menu_apply_livingcost = 2131427520;
  public static final int menu_build_item = 2131427491;
  public static final int menu_buildmanager_item = 2131427492;
  public static final int menu_check_item = 2131427498;
  public static final int menu_clock_people = 2131427522;
  public static final int menu_clock_people_dot = 2131427523;
  public static final int menu_clocked_foreman = 2131427524;
  public static final int menu_contacts = 2131427519;
  public static final int menu_giveout_item = 2131427497;
  public static final int menu_note_item = 2131427499;
  public static final int menu_notice_item = 2131427501;
  public static final int menu_platform_item = 2131427496;
  public static final int menu_refund_item = 2131427495;
  public static final int menu_setting_item = 2131427502;
  public static final int menu_update_livingcost = 2131427521;
  public static final int menu_user_item = 2131427500;
  public static final int menu_wallet_item = 2131427493;
  public static final int menu_withdraw = 2131427518;
  public static final int message_code_often = 2131427924;
  public static final int minute_periods = 2131427754;
  public static final int minute_periods2 = 2131427788;
  public static final int modify_success = 2131427377;
  public static final int mon = 2131427823;
  public static final int monday = 2131427816;
  /**
   * The money_ amount fields are listed alphabetically, which puts money_100 before money_30.
   * Their ids still rise with the number in the name: money_30 is 2131427482, money_50 483,
   * money_100 484, money_200 485, money_300 486 and money_500 487.
   */
  public static final int money_100 = 2131427484;
  public static final int money_200 = 2131427485;
  public static final int money_30 = 2131427482;
  public static final int money_300 = 2131427486;
  public static final int money_50 = 2131427483;
  public static final int money_500 = 2131427487;
  public static final int money_number = 2131427740;
  public static final int money_number_month = 2131427741;
  public static final int money_total = 2131427557;
  public static final int month_refund_money = 2131427756;
  public static final int msg_camera_framework_bug = 2131427945;
  public static final int msg_confirm_delete = 2131427381;
  public static final int msg_confirm_exit = 2131427382;
  public static final int msg_default_status = 2131427946;
  public static final int msg_loading = 2131427380;
  public static final int msg_please_wait = 2131427379;
  public static final int mumayi = 2131427671;
  public static final int newest_version = 2131427871;
  public static final int no_attendance = 2131427834;
  public static final int noagreement = 2131427723;
  public static final int not_apply_foreman = 2131427743;
  public static final int not_refund_money = 2131427764;
  public static final int notapply_people_number = 2131427745;
  public static final int notice_input_name = 2131427571;
  public static final int notice_input_phone = 2131427389;
  public static final int notice_loading_fail = 2131427884;
  public static final int notice_login_msg = 2131427489;
  public static final int notice_no_service = 2131427393;
  public static final int notice_search = 2131427568;
  public static final int notice_update_version = 2131427391;
  public static final int notice_wifi_setting = 2131427392;
  public static final int notifaction_details = 2131427724;
  public static final int notifaction_history = 2131427662;
  public static final int notifaction_publish = 2131427661;
  public static final int notifaction_unread = 2131427660;
  public static final int notification_content = 2131427667;
  public static final int notification_img = 2131427664;
  public static final int notification_title = 2131427663;
  public static final int onehundred_hundred = 2131427749;
  public static final int overdue_days = 2131427772;
  public static final int overdue_interest = 2131427773;
  public static final int pay_alipay = 2131427548;
  public static final int pay_blance = 2131427546;
  public static final int pay_union = 2131427547;
  public static final int pay_weichat = 2131427549;
  public static final int payment_code = 2131427909;
  public static final int payment_days = 2131427761;
  public static final int people_number = 2131427739;
  public static final int phone_num = 2131427915;
  public static final int phone_or_acc = 2131427561;
  public static final int phonenumber = 2131427727;
  public static final int platform_informatiom = 2131427719;
  public static final int platform_money = 2131427768;
  public static final int prepayment = 2131427758;
  public static final int prepayment_method = 2131427759;
  public static final int principal_and_interest2 = 2131427901;
  public static final int pro_address2 = 2131427840;
  public static final int pro_name2 = 2131427751;
  public static final int project_contacts_list = 2131427639;
  public static final int project_contract = 2131427733;
  public static final int project_list = 2131427844;
  public static final int project_number = 2131427757;
  /**
   * The six pull_to_refresh_ fields hold 2131427351 to 2131427356. The unprefixed pull, release
   * and refreshing labels take 351, 352 and 353. The footer release, pull and refreshing labels
   * take 354, 355 and 356, so the two groups are ordered differently.
   */
  public static final int pull_to_refresh_footer_pull_label = 2131427355;
  public static final int pull_to_refresh_footer_refreshing_label = 2131427356;
  public static final int pull_to_refresh_footer_release_label = 2131427354;
  public static final int pull_to_refresh_pull_label = 2131427351;
  public static final int pull_to_refresh_refreshing_label = 2131427353;
  public static final int pull_to_refresh_release_label = 2131427352;
  public static final int pwd_setting = 2131427925;
  /**
   * qrcode_tips_1, qrcode_tips_3 and qrcode_tips_4 take consecutive ids 2131427947 to 2131427949.
   * A suffix is therefore part of the name and not an offset from any base id.
   */
  public static final int qrcode_tips_1 = 2131427947;
  public static final int qrcode_tips_3 = 2131427948;
  public static final int qrcode_tips_4 = 2131427949;
  public static final int rate_year = 2131427899;
  /**
   * recharge_info begins a consecutive run from 2131427875 to 2131427883. In numeric order it
   * holds recharge_info, withdraw_info, expenditure_info, recharge_phonemoney_info, total_income,
   * total_recharge, total_withdraw, total_expenditure and total_recharge_phonemoney.
   */
  public static final int recharge_info = 2131427875;
  public static final int recharge_notice = 2131427481;
  public static final int recharge_phonemoney_info = 2131427878;
  public static final int record_details = 2131427918;
  public static final int refund_detail = 2131427710;
  public static final int refund_method = 2131427765;
  public static final int refund_payment_days = 2131427771;
  public static final int refund_total = 2131427631;
  public static final int refund_totalmoney = 2131427775;
  public static final int refund_totalmoney2 = 2131427888;
  public static final int refunded_money = 2131427634;
  public static final int reset_gesture_code = 2131427934;
  public static final int save_worker_tally = 2131427646;
  public static final int select = 2131427935;
  public static final int select_accepter = 2131427937;
  public static final int set_gesture_pattern = 2131427932;
  public static final int set_gesture_pattern_reason = 2131427933;
  public static final int setup_gesture_code = 2131427928;
  /**
   * start holds 2131427962, which is 0x7F0B027A, entry 634 (0x27A). It is the highest value in
   * this class, and the ids from 2131427900 up to it are all present with no gap.
   */
  public static final int start = 2131427962;
  public static final int start_work = 2131427533;
  public static final int start_work_date = 2131427530;
  public static final int start_working_number2 = 2131427848;
  public static final int state_dot2 = 2131427863;
  public static final int submit = 2131427746;
  public static final int tf_acc = 2131427560;
  /**
   * tf_acc_limit (2131427559) is one entry below tf_acc (2131427560), so a base name is not always
   * the lower id of its pair. withdraw_limit at 558 and money_total at 557 sit directly beneath
   * them.
   */
  public static final int tf_acc_limit = 2131427559;
  public static final int this_month_refund_money = 2131427767;
  public static final int three_periods = 2131427753;
  public static final int thu = 2131427826;
  public static final int thursday = 2131427819;
  public static final int tianjia = 2131427478;
  public static final int time_end = 2131427542;
  public static final int time_start = 2131427540;
  public static final int total_earnings = 2131427900;
  public static final int total_expenditure = 2131427882;
  public static final int total_income = 2131427879;
  public static final int total_recharge_phonemoney = 2131427883;
  public static final int total_refund_money = 2131427763;
  public static final int tranf_acc_num = 2131427563;
  public static final int tranf_name = 2131427562;
  public static final int tranf_phone = 2131427564;
  /**
   * transferOut (2131427905) lies in the consecutive run from earnings_yesterday at 2131427898 to
   * confirm_hint at 2131427912, between deposit_money (904) and earn_money (906).
   */
  public static final int transferOut = 2131427905;
  public static final int transfer_amount = 2131427942;
  public static final int tue = 2131427824;
  public static final int tuesday = 2131427817;
  public static final int type = 2131427864;
  public static final int unbilled_money = 2131427632;
  public static final int units_number = 2131427651;
  public static final int unrefund_money = 2131427633;
  public static final int update_gesture_pwd = 2131427927;
  public static final int use_other_account_login = 2131427931;
  public static final int verify_gesture_code = 2131427929;
  /**
   * version_update (2131427870) and label_version_update (2131427868) are separate entries two
   * apart, with label_custom_phone at 2131427869 between them. Changing one string does not change
   * the other.
   */
  public static final int version_update = 2131427870;
  public static final int void_sdcard = 2131427409;
  public static final int web = 2131427825;
  public static final int wednesday = 2131427818;
  public static final int weibosdk_demo_toast_share_canceled = 2131427406;
  public static final int weibosdk_demo_toast_share_failed = 2131427405;
  public static final int weibosdk_demo_toast_share_response_args_failed = 2131427408;
  public static final int weibosdk_demo_toast_share_response_args_success = 2131427407;
  public static final int weibosdk_demo_toast_share_success = 2131427404;
  public static final int weixinFriendShare = 2131427399;
  public static final int weixinShare = 2131427397;
  public static final int withdraw_info = 2131427876;
  public static final int withdraw_limit = 2131427558;
  public static final int withoue_give_total_money = 2131427889;
  public static final int worker_data = 2131427714;
  public static final int worker_info = 2131427536;
  public static final int worker_list = 2131427535;
  /**
   * The xlistview_ fields hold 2131427344 to 2131427350, directly after the abc_ block. The header
   * normal, ready, loading and last_time fields take 344 to 347, and the footer normal, ready and
   * complete fields take 348 to 350.
   */
  public static final int xlistview_footer_hint_complete = 2131427350;
  public static final int xlistview_footer_hint_normal = 2131427348;
  public static final int xlistview_footer_hint_ready = 2131427349;
  public static final int xlistview_header_hint_loading = 2131427346;
  public static final int xlistview_header_hint_normal = 2131427344;
  public static final int xlistview_header_hint_ready = 2131427345;
  public static final int xlistview_header_last_time = 2131427347;
  /**
   * yuan (2131427476) continues the run that starts at login_title. likechongzhi is at 477,
   * tianjia at 478, work_of_type at 479 and profession at 480, and the run goes on through
   * choose_project at 490.
   */
  public static final int yuan = 2131427476;
  /**
   * zero_star is 2131427897 and ends a short run that begins with label_click_refresh at 894, then
   * label_no_name at 895 and label_no_profession at 896. earnings_yesterday follows at 898.
   */
  public static final int zero_star = 2131427897;
}
