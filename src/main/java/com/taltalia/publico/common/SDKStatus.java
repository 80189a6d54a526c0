package com.taltalia.publico.common;

/**
 * Status and error codes as plain int constants, plus the upgrade states as strings. Several
 * groups reuse the same numbers, so a value alone does not show which group it came from. Compare
 * a result only against the group that the called API returns. SimpleAuthObserver passes these
 * codes to BaseCallBack.onFail.
 */
public class SDKStatus {
	/**操作成功*/
	public static final int RET_SUCCESS = 0x0;
	/**操作失败*/
	public static final int RET_FAIL = -0x1;

	/** 端口错误 */
	public static final int RET_PORT_ERROR           = -0x2710;
	
	/**IP被限制*/
	public static final int QVERR_IP_BLOCKING        = -401;
	/**IP端口冲突*/
	public static final int QVERR_PORTCONFLICT       = -403;
	/**子网地址重叠*/
	public static final int QVERR_SUBSETOVERLAP      = -402;
	/**超过CMS支持的最大用户数*/
	public static final int QVERR_OVER_USERNUMMAX    = -400;
	/**
	 * The small negative QVERR codes stay between -2 and -1000. That keeps them well clear of the
	 * -10000 and lower SDK FAIL_ run, so both can travel through the same int without overlap.
	 */
	public static final int QVERR_ROFS               = -345;
	/**调用连接打开一个通道失败*/
	public static final int QVERR_OPENCHANNEL        = -900;
	/**climbing link failure*/
	public static final int QVERR_OPENSTREAM         = -700;
	/**Parameter validity*/
	public static final int QVERR_VALIDITY           = -1000;
	/**
	 * The DIGITAL_CHANNEL codes fill every value from -120 to -125. A new channel code has to go
	 * outside that span.
	 */
	public static final int QVERR_DIGITAL_CHANNEL_NO_CONNECT = -122;
	/** UPGRADING*/
	public static final int QVERR_DIGITAL_CHANNEL_UPGRADING = -123;
	/** No resource*/
	public static final int QVERR_DIGITAL_CHANNEL_RESOURCE_LACK = -124;
	/** Protocol not supported*/
	public static final int QVERR_DIGITAL_CHANNEL_PROTOCOL_SUPPORT = -125;
	/** No device access authority*/
	public static final int QVERR_DIGITAL_CHANNEL_AUTHEN = -120;
	/** The device is being connected*/
	public static final int QVERR_DIGITAL_CHANNEL_CONNECTING = -121;
	/**IP blacklist*/
	public static final int QVERR_BLACKLIST          = -33;
	/**Sharing not valid*/
	public static final int QVERR_SHARE_NO_PERIOD    = -46;
	/**Not the device to be shared or cms shared not enabled*/
	public static final int QVERR_SHARE_NO_PERMISSION = -45;
	/**Password has been changed*/
	public static final int QVERR_PASSWORD           = -29;
	/**Parameter errors*/
	public static final int QVERR_PARAMETER          = -4;
	/**resource allocation failed*/
	public static final int QVERR_HANDLE             = -5;
	/**unprocessed*/
	public static final int QVERR_PENDING            = -3;
	/**Timeout*/
	public static final int QVERR_TIMEOUT            = -2;
	/**insufficient memory*/
	public static final int QVERR_MEMORY             = -6;
	/**can not operate in this state, may need to call other functions*/
	public static final int QVERR_STATE              = -7;
	/**no available resources, such as too many user connections*/
	public static final int QVERR_FULL               = -8;
	/**efficient resources for searching resources performed empty*/
	public static final int QVERR_EMPTY              = -9;
	/**unsupported*/
	public static final int QVERR_SUPPORT            = -10;
	/**
	 * Every QVERR value from -2 to -47 is taken except -39, and -1 is RET_FAIL. A new code here
	 * must avoid all of these.
	 */
	public static final int QVERR_RESOURCE           = -12;
	public static final int QVERR_FOUND              = -11;
	public static final int QVERR_CANCELLED          = -19;
	public static final int QVERR_RECV               = -14;
	/** connection lost, network related*/
	public static final int QVERR_REMOVED            = -26;
	/**user and password error*/
	public static final int QVERR_AUTHEN             = -16;
	/** IP and port not exist, invalid tcp connection, network related*/
	public static final int QVERR_ADDRESS            = -25;
	/**no video sources like lock, encode card and other devices via DRC and phone calls*/
	public static final int QVERR_BUSY               = -27;
	/** the call server has no response, and there may be a problem with the network or the interface call errors (several interfaces return the closing and logouts of the device)*/
	public static final int QVERR_SEND               = -13;
	/**account is not online (Now what is returned for the user name and password is not available now)*/
	public static final int QVERR_ACCOUNT            = -30;
	/**the account has been logged in. This error code means that you need to change the user name to log in again*/
	public static final int QVERR_RELOGIN            = -31;
	/**user account number locked, user name and password error and too many calls*/
	public static final int QVERR_LOCKED             = -32;
	/** Number of users exceeded during timeout, reconnection and transfer*/
	public static final int QVERR_CUSTOMER_NUM       = -36;
	/**camera resides in the blacklist of other cmss, and the camera device is deleted by other Moshi*/
	public static final int QVERR_CAMERA_CLOSED      = -37;
	/**inactive, currently used primarily when the camera is added and used in tandem with the TCM*/
	public static final int QVERR_INACTIVE           = -35;
	/**the value of the checksum value of the database is inconsistent, and the database is out of date, the database will be updated. You should call setdata (relation) again*/
	public static final int QVERR_FS                 = -38;
	/**audio and video trough*/
	public static final int QVERR_BUFFER_TIMEOUT     = -47;
	/** The number of channels is zero*/
	public static final int QVERR_ZERO_CHANNEL       = -44;
	/**video encoding format changes*/
	public static final int QVERR_VIDEO_ENCODE       = -43;
	/** number stream not supported*/
	public static final int QVERR_STREAM             = -42;
	/** channel is not found*/
	public static final int QVERR_CHANNEL            = -41;
	/** device does not support multi-stream*/
	public static final int QVERR_NO_SUPPORT_STREAM  = -40;
	/**failed to obtain IP (network related) when resuming or reconnecting*/
	public static final int QVERR_NOT_FIND_HOST      = -34;
	/**the device use network has been used up*/
	public static final int QVERR_NETWORK            = -28;
	/**storage space is insufficient*/
	public static final int QVERR_DISK_FULL          = -22;
	/**IPC file error when writing file*/
	public static final int QVERR_FILE_WRITE         = -21;
	/**file open failed*/
	public static final int QVERR_FILE_OPEN          = -20;
	/** IPC file error when reading file*/
	public static final int QVERR_FILE_READ          = -24;
	/** folder creation failed*/
	public static final int QVERR_FOLDER_CREATE      = -23;
	/**format error*/
	public static final int QVERR_FORMAT             = -15;
	/**service exception (servers reported abnormal data) servers exceptions cause cmd failures, or android exceptions cause anychat exceptions*/
	public static final int QVERR_END                = -18;
	/**the data already exists*/
	public static final int QVERR_EXISTED            = -17;

	/**
	 * Server codes are nine-digit positives grouped by their middle digits. 100100xxx and
	 * 100101xxx carry the Sesion, Login, Register, Share and AuthCode names. 100151xxx carries the
	 * ServerU names and 100152xxx the ServerD names.
	 */
	public static final int EmErrLoginFailedRedirect		= 100101000;
	public static final int EmErrServerDCommandNotSupport	= 100152000;
	public static final int EmErrServerDDeviceBinded		= 100152002;
	public static final int EmErrServerDDeviceAuthCode		= 100152003;
	public static final int EmErrLoginFailedAccountLock		= 100101002;
	public static final int EmErrFailedAccountNotExist		= 100100002;
	/**
	 * Same value, 100100003, as EmErrServerPasswordError further down. Either constant matches the
	 * same received code.
	 */
	public static final int EmErrFailedPasswordErr			= 100100003;
	public static final int EmErrLoginFailedAccountNotActive = 100101001;

	/**
	 * These six-digit codes (100000 to 100010) are a separate range from the nine-digit 100000000
	 * codes. The two differ only in digit count, so compare whole int values rather than leading
	 * digits.
	 */
	public static final int EmErrRgnCommunicationBroken		= 100010;
	public static final int EmErrSystemAbnormalNullPoint	= 100001;
	public static final int EmErrSystemUnknown                  = 100000;
	public static final int EmErrDbUnknown                  = 200000;
	public static final int EmErrSesionNoLogin				= 100100000;
	public static final int EmErrSesionIdNotConsistency		= 100100001;
    public static final int EmErrInvalidAccountParam		= 100100004;//操作时账号错误

    /**
     * These six take 100000000 to 100000005 in a row. The next unused value in this run is
     * 100000006.
     */
    public static final int EmErrInvalidUserName			= 100000000;//非服务器返回，sdk认定
	public static final int EmErrInvalidEmail               = 100000001;//非服务器返回，sdk认定
	public static final int EmErrInvalidMobile				= 100000002;//非服务器返回，sdk认定
	public static final int EmErrInvalidPassword			= 100000003;//非服务器返回，sdk认定
	public static final int EmErrInvalidAlias				= 100000004;//非服务器返回，sdk认定
	public static final int EmErrInvalidAddress             = 100000005;//非服务器返回，sdk认定

    public static final int EmErrTransparentResponseExtCodeMsg	= 100108000;//透传服务器返回的msg 与 code

	public static final int EmErrDbVisitAbnormal			= 100101136;//"数据库错误"; 相关原因:localsn idx 已存在，断网等
	/**
	 * Same value, 100101136, as EmErrDbVisitAbnormal. A received 100101136 matches both, and the
	 * two cannot be separate case labels in one switch.
	 */
	public static final int EmErrIllegalAccessDevice		= 100101136;//"非法访问"; 相关原因:session 失效，刷新即可
	public static final int EmErrDeviceHasBeenBinded		= 100101128;//"设备已经绑定, 不可绑定其他用户"; 非相关原因: sn 冲突，请联系客服
	public static final int EmErrRegisterJoinAccountConflict	= 100101130;//"注册时用户加入帐号冲突";
	public static final int EmErrUnknownEncWay              = 100101121;//"未知加密方式";
	public static final int EmErrUnregisterForbiddenForDeviceExist	= 100101146;//"注销禁止，存在设备";

	public static final int EmErrRepeatApplyDeviceShareIsSelf	= 100101147;//"重复请求设备分享，不能分享给自己";
	public static final int EmErrRegisterEmailConflict       = 100101101;//"注册时，email冲突";
    public static final int EmErrRegisterMobileConflict		= 100101102;//"注册时，mobile冲突";
    public static final int EmErrRegisterActiveCode			= 100101107;//"注册时，激活失败";
	public static final int EmErrSendSMSFrequently          = 100101120;//"发送短信太频繁"


	/**
	 * DATA_SUCCESS and DATA_ERRRO equal RET_SUCCESS and RET_FAIL (0 and -1). Values 2 to 5 also
	 * equal STORAGE_STATUS values, so these only mean something for calls that return this group.
	 */
	public static final int DATA_SUCCESS = 0;   //成功
	public static final int DATA_ERRRO = -1;   // 错误
	public static final int REQUEST_PARAMETER_ERROR = 2;   // 请求参数错误
	public static final int REQUEST_INVALID = 3;   // 请求无效
	public static final int DATA_VERSION_CLASH = 4;   // 数据版本冲突
	public static final int DATA_NOT_LOGGED = 5;   // 数据未登录
	public static final int REGION_NOT_FOUND = 6;   // 数据区域未找到
	public static final int DEVICE_NOT_FOUND = 7;   //设备未找到

	/**
	 * The 310101xxx group uses 001 to 006 and then 014 to 017. Check both spans before adding a
	 * new value.
	 */
	public static final int DATA_ISEXIST = 310101001;	//数据已存在
	public static final int DATA_NOT_FONT = 310101002;	//无法在数据库中找到数据
	public static final int NO_REPORT_DEMAND = 310101003;	//数据表中没有上报需求
	public static final int DELETE_ERROR = 310101004;	//删除失败
	public static final int UPDATE_ERROR = 310101005;	//更新失败
	public static final int SAVE_ERROR = 310101006;	//数据保存错误
	public static final int PUSH_DEVICE_CANNOT_AVAILABLE = 310101014;	//推送设备不可用
	public static final int USER_PKG_CANNOT_AVAILABLE = 310101015;	//用户包不可用
	public static final int PUSH_CHANNEL_CANNOT_AVAILBLE	= 310101016;	//推送通道不可用
	public static final int PUSH_CONTACT_CANNOT_AVAILBLE	= 310101017;	//推送联系人不可用

	/**
	 * Listed out of order; 500101006 to 500101009 are all taken.
	 */
	public static final int	DAILYLIMIT_NOT_ENOUGH = 500101009;	//短信每日限发条数不足
	public static final int	REMOTE_SERVER_NOT_FONT = 500101006;	//第三方服务器未找到	参数错误
	public static final int	REMOTE_SERVER_ERR = 500101007;	//第三方服务器发送短信失败(短信运营商问题等)
	public static final int	SMS_SEND_FAIL = 500101008;	//短信发送失败(发送期间抛异常)


    //合法性检测
    public static final int ACCOUNT_REGISTER_FAIL_EMAIL_EMPTY    = -10001;//邮箱为空
    /**
     * The ACCOUNT_REGISTER codes take -10001 to -10003. That is directly below RET_PORT_ERROR,
     * since -0x2710 = -10000.
     */
    public static final int ACCOUNT_REGISTER_FAIL_MOBILE_EMPTY   = -10002;//手机号为空
    public static final int ACCOUNT_REGISTER_FAIL_ACTIVE_WAY_ERROR		= -10003;//激活方式错误，只能填 Email/Mobile

    //报警推送需要返回的code
    public static final int ALARM_RESULT_SUCCESS				= 0;	//SRP_RESULT_SUCCESS
    /**
     * Alarm push results are positive, 1001 to 1025, so they never collide with the negative SDK
     * codes. Their success value 0 is the same as RET_SUCCESS and DATA_SUCCESS.
     */
    public static final int ALARM_RESULT_ORDER_ERROR			= 1001;	//命令错误
    public static final int ALARM_RESULT_FLAG_ERROR				= 1002;	//标签型错误
    public static final int ALARM_RESULT_CONTENT_NOT_FOUND		= 1003;	//内容不存在
    public static final int ALARM_RESULT_ID_ERROR				= 1004;	//ID错误
    public static final int ALARM_RESULT_DATABASE_ERROR			= 1005;	//数据库错误 E_SRP_DBMS_ERROR
    public static final int ALARM_RESULT_SYSTEM_ERROR			= 1006;	//系统错误   E_SRP_INTERNAL_ERROR
    public static final int ALARM_RESULT_DEVICE_OR_USER_EXIST	= 1007;	//设备或用户已存在
    public static final int ALARM_RESULT_DATA_LENGTH_ERROR		= 1008;	//数据长度错误
    public static final int ALARM_RESULT_CONTENT_TYPE_ERROR		= 1009;	//内容格式错误
    public static final int ALARM_RESULT_XML_ERROR				= 1010;	//XML格式错误
    public static final int ALARM_RESULT_URL_ERROR				= 1011;	//URL错误
    public static final int ALARM_RESULT_SESSION_ERROR			= 1012;	//session错误
    public static final int ALARM_RESULT_DATA_ERROR				= 1013;	//数据错误
    public static final int ALARM_RESULT_USER_NOT_IN			= 1014;	//用户不存在
    public static final int ALARM_RESULT_DEVICE_NOT_IN			= 1015;	//设备不存在
    public static final int ALARM_RESULT_USER_ID_ERROR			= 1016;	//用户ID错误
    public static final int ALARM_RESULT_CUSTOM_ERROR			= 1017;	//自定义错误
    public static final int ALARM_RESULT_ALREADY_BIND			= 1018;	//已经绑定
    public static final int ALARM_RESULT_CONNECT_SERVE_FAIL		= 1019;	//连接服务器失败
    public static final int ALARM_RESULT_SERVER_ERROR			= 1020;	//服务器内部错误
    public static final int ALARM_RESULT_ACCOUNT_ERROR			= 1021;	//帐号密码错误
    public static final int ALARM_RESULT_LT_DEVICE_TYPE_ERROR	= 1022;	//设备类型错误
    public static final int ALARM_RESULT_LT_NO_DEVICE_INFO_ERROR	= 1023;	//没有设备信息
    public static final int ALARM_RESULT_LT_SWITCH_PUSH_ERROR	= 1024;	//开关设置错误
    public static final int ALARM_RESULT_LT_QUERY_PUSH_ERROR	= 1025;	//查询失败  目前错误原因只有"设备未找到"


    /**
     * -999 lies inside the QVERR span, one above QVERR_VALIDITY (-1000), yet no QVERR constant
     * uses it.
     */
    public static final int ERROR_AUTH_GET_FAIL          = -999;


	/**
	 * The FAIL_ codes and the ACCOUNT_REGISTER codes together fill every value from -10001 to
	 * -10045. They are defined out of order across this class, and the next unused value is
	 * -10046.
	 */
	public static final int FAIL_FUNCTION_NOT_SUPPORT    = -10025;//功能不支持
	public static final int FAIL_FUNCTION_LOCK_OUT       = -10026;//功能被锁定
	public static final int FAIL_INSUFFICIENT_STORAGE_SPACE = -10027;//存储空间不足
	public static final int FAIL_DEVICE_INCORRECT_PASSWORD	= -10028;//设备密码错误
	public static final int FAIL_DEVICE_BUSY             = -10029;//设备忙
	public static final int FAIL_DEVICE_NO_STORAGE       = -10030;//设备无存储
	public static final int FAIL_PAY_CANCELLED			 = -10031;//支付被取消
	public static final int FAIL_CALL_WX_PAY_FAIL		 = -10032;//微信返回错误
	public static final int FAIL_NO_RECORD				 = -10033;//没有录像
	public static final int FAIL_AUTHENTICATION_FAIL	 = -10034;//认证失败
	public static final int FAIL_SERVICE_FAIL			 = -10035;//服务失败
	public static final int FAIL_DEVICE_RECORDING		 = -10036;//设备录像
	public static final int FAIL_DEVICE_ZONE_ALARM_SETTING = -10037;//防区报警设置
	public static final int FAIL_DATA_PARSING_FAIL       = -10038;//数据解析错误
	public static final int FAIL_DEVICE_WAS_LOCKED       = -10039;//设备被锁定
	public static final int FAIL_DEVICE_CHANNEL_DISABLE  = -10040;//设备通道禁用
	public static final int FAIL_DEVICE_LOCK_DISABLE     = -10041;//设备锁禁用
	public static final int FAIL_FORMAT_SD_CARD_FAILED_USING = -10042;//格式化SD卡失败使用中
	public static final int FAIL_DEFENSE_ZONE_ALARM_TRIGGERED_STOP_BY_OTHER_TERMINALS = -10043;//防区报警由于其他终端而停止
	public static final int FAIL_DEVICE_LOW_POWER        = -10044;//设备低电量
	public static final int FAIL_DEVICE_NAME_DUPLICATION = -10045;//设备名称重复
	/**
	 * Positive 401, unlike every other FAIL_ code, and the negation of QVERR_IP_BLOCKING (-401).
	 * The sign decides which constant matches.
	 */
	public static final int FAIL_DEVICE_AUTH_FAIL        = 401;//设备认证失败

	public static final int  FAIL_REGION_NOT_FOUND       = -10022;//无法找到地区
	public static final int  FAIL_SUB_DEVICE_OFFLINE     = -10024;//子设备离线
	public static final int  FAIL_ENCODE_NOT_SUPPORT     = -10023;//不支持编码
    public static final int  FAIL_RESPOND_TIMEOUT        = -10012;//服务器响应超时
    public static final int  FAIL_CONNECT_DEVICE_TIMEOUT = -10011;//连接设备超时
    public static final int  FAIL_CONNECT_SERVER_TIMEOUT = -10015;//连接服务器超时
    public static final int FAIL_INVALID_REQUEST		 = -10020;//请求无效
    public static final int FAIL_NO_FIND_ALARM_SERVER    = -10019;//没有找到报警服务器
    public static final int FAIL_DEVICE_AUTH_CODE_ERROR  = -10010;//设备授权码错误
    public static final int  FAIL_NO_LOGIN               = -10005;//没有登录
    public static final int  FAIL_STATUS_ERROR           = -10016;//状态错误
    public static final int	 FAIL_ILLEGAL_INPUT			 = -10004;
    public static final int  FAIL_FORMAT_ERROR           = -10017;//格式错误

	/**注册返回 错误码*/
	public static final int EmErrRegisterUserNameConflict 	= 100101100;//注册的用户名已被占用
	/**不可注册: 重复激活*/
	public static final int EmErrRegisterActiveRepeat		= 100101105;
	/**不可注册: 激活码错误*/
	public static final int EmErrRegisterActiveCodeInvalid	= 100101108;
	/**不可注册: OEM 不支持*/
	public static final int EmErrUnSupportedOemId 			= 100101122;
	/**不可注册: 没有可用 UserID*/
	public static final int EmErrRegisterNoMoreFreeUserId 	= 100101103;
	/**不可注册: UserId 更新失败*/
	public static final int EmErrRegisterUpdateFreeUserId 	= 100101104;
	/**不可注册: 激活状态更新失败*/
	public static final int EmErrRegisterUpdateActiveStatus	= 100101106;

	/**WIFI 返回 错误码*/
	public static final int FAIL_NOT_ADD_DEVICE             = -10014;//设备未添加
	public static final int FAIL_MODE_NOT_SUPPORT           = -10013;//设备不支持
	public static final int FAIL_DEVICE_OFFLINE             = -10008;//设备离线
	public static final int FAIL_ACCOUNT_NOT_EXIST			= -10009;//该账号不存在

	/**连接到设备的wifi返回的错误码*/
	public static final int FAIL_AUTH_VERSION_NOT_COMPATIBLE = -10018;//认证版本不兼容
	public static final int FAIL_DATABASE_VERSION_ERROR		 = -10021;//数据库版本错误
	public static final int FAIL_CONNECT_DEVICE_FAIL		 = -10007;//连接设备失败
	public static final int FAIL_NO_DEVICE = -10006;

	/**云服务器错误码*/
	public static final int EmErrCommandNotSupport                   = 100002;	/** 命令不支持*/
    public static final int EmErrMemoryMallocFailed                 = 100003;//内存分配失败
    public static final int EmErrRequestParseFail                   = 100004;//xml解析失败

	public static final int EmErrServerUCommandNotSupport                         = 100151000;	/** 命令不支持*/
	public static final int EmErrServerUSessionIllegal                            = 100151002;	/** 非法的 Session 类型*/
	public static final int EmErrServerUAccountIdIllegal	                      = 100151003;//错误的操作（设备/用户）
	/**
	 * Same value as EmErrFailedPasswordErr, 100100003.
	 */
	public static final int EmErrServerPasswordError                                 = 100100003;//密码错误

	/**请求 授权服务器错误*/
	public static final int EmErrRequestToAuthServer                          = 100150000;
	/**请求 授权服务器缓存失败*/
	public static final int EmErrRequestToAuthServerCacheFailed               = 100150001;
	/**请求 授权服务器时 超时*/
	public static final int EmErrRequestToAuthServerTimeOut                   = 100150002;


    /**
     * Values in 100101xxx are defined in several places in this class. Search for a number across
     * the whole class before giving it to a new constant.
     */
    public static final int EmErrAuthCode							= 100101112;//授权码错误
    public static final int EmErrAuthCodeNotConsistencyWithMobile	= 100101113;//授权码错误，与绑定手机不一致
    public static final int EmErrMismatchOem                        = 100101119;//OemID不一致（厂商对不上）
    public static final int EmErrAuthCodeLostOrInvalid              = 100101116;//授权码丢失或者无效
    public static final int EmErrShareDeviceBindFailed              = 100101125;//设备自动绑定失败
    public static final int EmErrNoPowerUpdateShareDeviceMemoAndPowers	= 100101126;//非设备拥有者，不能更新分享设备备注或者权限
    public static final int EmErrBeyondShareGroupGeneralLimit		= 100101127;//生成分享超出分享组数限制
    public static final int EmErrGenerateShareCodeFailed			= 100101123;//分享码生成失败
    public static final int EmErrGenerateShareUrlFailed				= 100101124;//分享链接生成失败
    public static final int EmErrNoPowerGetShareGroup				= 100101129;//非设备拥有者，不能获取分享组列表
    public static final int EmErrAuthCodeEmailApply					= 100101145;//请求邮件授权码太频繁，请稍后再试
    public static final int EmErrAuthCodeSmsApply					= 100101144;//请求短信授权码太频繁，请稍后再试
    public static final int EmErrRefreshTokenLostOrIllegalClientId	= 100101141;//刷新Token，客户端Id错误或者无效
    public static final int EmErrRefreshTokenFailed					= 100101142;//刷新Token失败
    public static final int EmErrTokenExpire						= 100101143;//token失效

    /**
     * 100151000 and 100152000 are the command-not-supported codes of the ServerU and ServerD
     * groups. The other codes in each group count up from there.
     */
    public static final int EmErrServerUDeviceAlreadyShareToFriend	= 100151013;//设备已经分享给好友
    public static final int EmErrServerUExpiredOrIllegalInvitation	= 100151007;//邀请码错误或者失效
    public static final int EmErrServerForbidShareDeviceToUserSelf	= 100151014;//不可以分享给自己
    public static final int EmErrServerUMutilRgnTaskSend			= 100151009;//多server多次发送
    public static final int EmErrServerUNotConsistentSessionAccount	= 100151005;//用户更新，与会话中的不一致
    public static final int EmErrServerUSessionNotExist				= 100151004;//session 不存在或者失效
    public static final int EmErrServerDDeviceNeverOnline			= 100152005;//设备从未上线
    public static final int EmErrServerDExceedDevviceShareLimits	= 100152007;//超过单个设备最大分享数量限制
    public static final int EmErrServerDNoDevice					= 100152004;//设备不存在
    public static final int EmErrServerUNoBindInfo					= 100151001;//BIND-INFO 获取为空
    /**
     * Database codes run 200000 to 200004, separate from the nine-digit server ranges.
     */
    public static final int EmErrDbDataFieldTypeNotConsistency		= 200001;//存储字段类型不一致 toInt 失败
    public static final int EmErrDbUpdateDataFailed					= 200002;//数据更新失败
    public static final int EmErrDbInsertDataFailed					= 200003;//数据插入失败
    public static final int EmErrDbRemoveDataFailed					= 200004;//数据移除失败

    //存储状态
    public static final int STORAGE_STATUS_UN_KNOW = -1;
    /**
     * STORAGE_STATUS_UN_KNOW is -1 and the named states are 1 to 5. 0 has no constant here.
     */
    public static final int STORAGE_STATUS_NOT_FORMATTED = 1;
    public static final int STORAGE_STATUS_ERROR = 2;
    public static final int STORAGE_STATUS_SLEEP = 3;
    public static final int STORAGE_STATUS_NORMAL = 4;
    public static final int STORAGE_STATUS_NO_DISK = 5;

    //存储格式化进度
    public static final int STORAGE_FORMAT_PROGRESS_RUNNING = 100;
    /**
     * The failure marker is negative, so it cannot be mistaken for a progress value of 0 or more.
     */
    public static final int STORAGE_FORMAT_PROGRESS_FAIL = -103;

    //升级
    public static final int UPGRADE_PROGRESS_FAIL = -1;
    /**
     * Upgrade states are Strings, not ints, so compare them with equals(); == on strings tests
     * identity. UPGRADE_PROGRESS_FAIL above is the int -1 and is not one of these states.
     */
    public static final String UPGRADE_STATUS_QUERYING = "1";
    public static final String UPGRADE_STATUS_DOWNLOADING = "2";
    public static final String UPGRADE_STATUS_NETWORK_ABNORMAL = "3";
    public static final String UPGRADE_STATUS_NEW_VERSION = "4";
    public static final String UPGRADE_STATUS_ALREADY_IS_NEW_VERSION = "5";
    public static final String UPGRADE_STATUS_OTHER_ERRORS = "6";
    public static final String UPGRADE_STATUS_DOWNLOADED = "7";
    public static final String UPGRADE_STATUS_DOWNLOAD_FAILED = "8";
}
