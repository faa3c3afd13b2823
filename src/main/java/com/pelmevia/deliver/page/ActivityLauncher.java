/*
 * Static helpers that open each screen of the app. Every method builds an explicit Intent for one
 * activity class, attaches any arguments as extras under fixed string keys, and starts it from the
 * given Context. The receiving activity must read those extras with the same keys and types. No
 * task flags are added, so callers are expected to pass an Activity context rather than an
 * application context.
 */
package com.pelmevia.deliver.page;

import android.content.Context;
import android.content.Intent;

import com.pelmevia.deliver.page.check.CheckActivity;
import com.pelmevia.deliver.page.check.NotPassActivity;
import com.pelmevia.deliver.page.forget.ForgetPasswordActivity;
import com.pelmevia.deliver.page.login.RegisterActivity;
import com.pelmevia.deliver.page.login.SignInActivity;
import com.pelmevia.deliver.page.main.MainActivity;
import com.pelmevia.deliver.page.mine.AttendanceScheduleActivity;
import com.pelmevia.deliver.page.mine.BusinessDetailsActivity;
import com.pelmevia.deliver.page.mine.MineActivity;
import com.pelmevia.deliver.page.mine.MyBankCardActivity;
import com.pelmevia.deliver.page.mine.RangeDetailActivity;
import com.pelmevia.deliver.page.mine.SelectCardActivity;
import com.pelmevia.deliver.page.mine.StatisticsActivity;
import com.pelmevia.deliver.page.mine.WithdrawCashActivity;
import com.pelmevia.deliver.page.range.RangeActivity;
import com.pelmevia.deliver.page.resume.ResumeActivity;
import com.pelmevia.deliver.page.setting.VoiceSettingsActivity;
import com.pelmevia.deliver.page.web.InfoActivity;

public class ActivityLauncher {

	/** 主页 */
	public static void toMainActivity(Context context) {
		// Each call starts a new instance; nothing here clears or reuses an existing MainActivity.
		context.startActivity(new Intent(context, MainActivity.class));
	}

	/** 登录 */
	public static void toSignInActivity(Context context) {
		context.startActivity(new Intent(context, SignInActivity.class));
	}

	/** 登录 */
	public static void toSignInActivity(Context context,String status) {
		// Adds a "status" string extra; the plain overload leaves it absent, so a getStringExtra
		// read of it returns null.
		context.startActivity(new Intent(context, SignInActivity.class).putExtra("status",status));
	}

	/** 登录 */
	public static void toSignInActivity(Context context,String status,String reason) {
		// putExtra returns the same Intent, so one chained expression carries both "status" and
		// "reason".
		context.startActivity(new Intent(context, SignInActivity.class).putExtra("status",status).putExtra("reason",reason));
	}

	/** 语音设置 */
	public static void toVoiceSettingsActivity(Context context) {
		context.startActivity(new Intent(context, VoiceSettingsActivity.class));
	}

	/** 我的 */
	public static void toMineActivity(Context context) {
		context.startActivity(new Intent(context, MineActivity.class));
	}

	/** 注册 */
	public static void toRegisterActivity(Context context) {
		context.startActivity(new Intent(context, RegisterActivity.class));
	}

	/** 忘记密码 */
	public static void toForgetPasswordActivity(Context context) {
		context.startActivity(new Intent(context, ForgetPasswordActivity.class));
	}

	/** 上传简历 */
	public static void toResumeActivity(Context context) {
		context.startActivity(new Intent(context, ResumeActivity.class));
	}

	/** 区域 */
	public static void toRangeActivity(Context context,int type) {
		// Stored as an int extra, so it must be read back as an int, not as a string.
		context.startActivity(new Intent(context, RangeActivity.class).putExtra("type",type));
	}

	/** 审核 */
	public static void toCheckActivity(Context context) {
		context.startActivity(new Intent(context, CheckActivity.class));
	}

	/** 审核未通过 */
	public static void toNotPassActivity(Context context,String title) {
		context.startActivity(new Intent(context, NotPassActivity.class).putExtra("title",title));
	}

	/** 信息 */
	public static void toInfoActivity(Context context,String type,String title) {
		// Here "type" is a String, unlike the int "type" passed to RangeActivity and
		// RangeDetailActivity.
		context.startActivity(new Intent(context, InfoActivity.class).putExtra("type",type).putExtra("title",title));
	}

	/** 统计 */
	public static void toStatisticsActivity(Context context) {
		context.startActivity(new Intent(context, StatisticsActivity.class));
	}

	/** 营业详情 */
	public static void toBusinessActivity(Context context,String time) {
		// Forwards the "time" string unchanged to BusinessDetailsActivity.
		context.startActivity(new Intent(context, BusinessDetailsActivity.class).putExtra("time",time));
	}

	/** 提现 */
	public static void toWithDrawCashActivity(Context context) {
		context.startActivity(new Intent(context, WithdrawCashActivity.class));
	}

	/** 选择银行卡 */
	public static void toSelectCardActivity(Context context) {
		context.startActivity(new Intent(context, SelectCardActivity.class));
	}

	/** 我的银行卡 */
	public static void toAddCardActivity(Context context) {
		// Despite the method name, this opens MyBankCardActivity.
		context.startActivity(new Intent(context, MyBankCardActivity.class));
	}

	/** 区域详情 */
	public static void toRangeDetailActivity(Context context,int type, Double latitude, Double longitude, String range,int radius) {
		// latitude and longitude are boxed Double values, so Java picks the Serializable overload
		// of putExtra, and a null coordinate is stored as a null extra instead of failing on
		// unboxing; "type" and "radius" go in as ints and "range" as a String.
		context.startActivity(new Intent(context, RangeDetailActivity.class).putExtra("type",type).putExtra("latitude",latitude).putExtra("longitude",longitude).putExtra("range",range).putExtra("radius",radius));
	}

	/** 考勤排班 */
	public static void toAttendanceScheduleActivity(Context context) {
		context.startActivity(new Intent(context, AttendanceScheduleActivity.class));
	}


}
