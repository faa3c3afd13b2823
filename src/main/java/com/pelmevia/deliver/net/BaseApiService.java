/*
 * Declares the server endpoints as a Retrofit interface, which RetrofitClient turns into a working
 * implementation with retrofit.create. Each method returns a Flowable, so its request is only sent
 * once something subscribes, and most results are wrapped in the BaseResponse envelope that
 * BaseSubscriber unwraps into onSuccess. Form-encoded POSTs send their @Field values as a
 * URL-encoded body, the resume upload sends @Part bodies as multipart, and the GET methods take no
 * parameters. addCard is the only method returning Flowable<String>, so its body is read as raw
 * text by the scalars converter rather than parsed as a BaseResponse.
 */
package com.pelmevia.deliver.net;

import com.pelmevia.deliver.model.BankInfoBean;
import com.pelmevia.deliver.model.BusinessBean;
import com.pelmevia.deliver.model.CashBean;
import com.pelmevia.deliver.model.CashListBean;
import com.pelmevia.deliver.model.MineBean;
import com.pelmevia.deliver.model.OrderBean;
import com.pelmevia.deliver.model.PolicyResult;
import com.pelmevia.deliver.model.RangeResult;
import com.pelmevia.deliver.model.Result;
import com.pelmevia.deliver.model.ScheduleBean;
import com.pelmevia.deliver.model.StatisticsBean;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.model.VoiceSettingBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface BaseApiService {
    //注册
    @FormUrlEncoded
    @POST("V3Deliver/deliverReg")
    Flowable<BaseResponse<UserBean>> registerDeliver(@Field("phone") String phone,
                                                     @Field("code") String code,
                                                     @Field("password") String password);

    //登录
    @FormUrlEncoded
    @POST("V3Deliver/deliverLogin")
    Flowable<BaseResponse<UserBean>> signIn(@Field("phone") String phone,
                                               @Field("password") String password,
                                               @Field("registration_id") String registration_id);

    //忘记密码
    @FormUrlEncoded
    @POST("V3Deliver/deliverForget")
    Flowable<BaseResponse<Result>> submitForget(@Field("phone") String phone,
                                                @Field("new_password") String new_password,
                                                @Field("code") String code);

    //发送验证码
    @FormUrlEncoded
    @POST("V3Deliver/send_yzm")
    Flowable<BaseResponse<Result>> sendSmsCode(@Field("phone") String phone,
                                               @Field("type") String type);


    //设置通知铃声
    @FormUrlEncoded
    @POST("V3Deliver/setDeliverRemindStatus")
    Flowable<BaseResponse<Result>> setVoice(@Field("user_id") String user_id,
                                                        @Field("paidan_status") String paidan_status,
                                                        @Field("phone_status") String phone_status,
                                                        @Field("grab_status") String grab_status);

    //获取通知铃声
    @FormUrlEncoded
    @POST("V3Deliver/remindStatus")
    Flowable<BaseResponse<VoiceSettingBean>> getVoice(@Field("user_id") String user_id);

    //修改配送范围
    @FormUrlEncoded
    @POST("V3Deliver/editDeliverRange")
    Flowable<BaseResponse<Result>> editDeliverRange(@Field("user_id") String user_id,
                                                                @Field("deliver_range") String deliver_range);

    //获取配送范围
    @GET("V3Deliver/deliverRadius")
    Flowable<BaseResponse<RangeResult>> getRange();

    //提交配送员简历
    @Multipart
    @POST("V3Deliver/deliverInfoSet")
    Flowable<BaseResponse<Result>> submitDeliverResume(@Part("user_id") RequestBody user_id,
                                                                       @Part("full_rider") RequestBody full_rider,
                                                                       @Part("name") RequestBody name,
                                                                       @Part("sex") RequestBody sex,
                                                                       @Part("age") RequestBody age,
                                                                       @Part("id_card") RequestBody id_card,
                                                                       @Part("emergency_contact") RequestBody emergency_contact,
                                                                       @Part("emergency_contact_phone") RequestBody emergency_contact_phone,
                                                                       @Part("deliver_range") RequestBody deliver_range,
                                                                       @Part("head\"; filename=\"head.png") RequestBody head,
                                                                       @Part("hand_card_front\"; filename=\"hand_card_front.png") RequestBody hand_card_front,
                                                                       @Part("card\"; filename=\"card.png") RequestBody card,
                                                                       @Part("card_back\"; filename=\"card_back.png") RequestBody card_back,
                                                                       @Part("health_certificate\"; filename=\"health_certificate.png") RequestBody health_certificate
    );

    //查询用户收益
    @FormUrlEncoded
    @POST("V3Deliver/deliverCashLists")
    Flowable<BaseResponse<CashListBean>> deliverCashLists(@Field("user_id") String user_id);

    //提现
    @FormUrlEncoded
    @POST("V3Deliver/deliverConfirmCash")
    Flowable<BaseResponse<CashBean>> deliverConfirmCash(@Field("user_id") String user_id,
                                                                        @Field("number") String number,
                                                                        @Field("bank") String bank,
                                                                        @Field("money") String money,
                                                                        @Field("bank_type") String type,
                                                                        @Field("bank_name") String bank_name,
                                                                        @Field("name") String name,
                                                                        @Field("id_card") String id_card,
                                                                        @Field("operation") String operation);

    //设置配送员位置
    @FormUrlEncoded
    @POST("V3Deliver/editDeliverLocation")
    Flowable<BaseResponse<Result>> setDeliverLocation(@Field("user_id") String user_id,
                                                                  @Field("longitude") String longitude,
                                                                  @Field("latitude") String latitude);

    //设置配送员的工作状态
    @FormUrlEncoded
    @POST("V3Deliver/setDeliverOnline")
    Flowable<BaseResponse<Result>> setLine(@Field("user_id") String user_id,
                                                       @Field("online") int online);

    //获取抢单大厅订单
    @FormUrlEncoded
    @POST("V3Deliver/grabHall")
    Flowable<BaseResponse<List<OrderBean>>> getGrabHall(@Field("user_id") String user_id,
                                                        @Field("page") int page,
                                                        @Field("status") int status);

    //获取订单详情
    @FormUrlEncoded
    @POST("V3Deliver/orderDetail")
    Flowable<BaseResponse<OrderBean>> getOrderDetail(@Field("user_id") String user_id,
                                                   @Field("order_no") String order_no);



    //订单抓取
    @FormUrlEncoded
    @POST("V3Deliver/sheetGrab")
    Flowable<BaseResponse<OrderBean>> deliverGrab(@Field("user_id") String user_id,
                                                                @Field("order_no") String order_no);

    //修改订单状态
    @FormUrlEncoded
    @POST("V3Deliver/deliverOrder")
    Flowable<BaseResponse<Result>> modifyStatus(@Field("user_id") String user_id,
                                                           @Field("order_no") String order_no,
                                                           @Field("status") int status);

    //获取用户数据信息
    @FormUrlEncoded
    @POST("V3Deliver/deliverMyInfo")
    Flowable<BaseResponse<MineBean>> deliverMyInfo(@Field("user_id") String user_id);


    //获取排班历史
    @FormUrlEncoded
    @POST("V3Deliver/paiban")
    Flowable<BaseResponse<List<ScheduleBean>>> paibanLists(@Field("user_id") String user_id);

    //获取订单完成统计
    @FormUrlEncoded
    @POST("V3Deliver/deliverBusinessStatistics")
    Flowable<BaseResponse<StatisticsBean>> deliverBusinessStatistics(@Field("user_id") String user_id,
                                                                                @Field("time") String time);

    //获取用户绑定银行卡列表
    @FormUrlEncoded
    @POST("V3Deliver/deliverBank")
    Flowable<BaseResponse<List<BankInfoBean>>> getCardList(@Field("user_id") String user_id);

    //添加银行卡
    @FormUrlEncoded
    @POST("V3Deliver/addDeliverBank")
    Flowable<String> addCard(@Field("user_id") String user_id,
                                           @Field("name") String name,
                                           @Field("number") String number,
                                           @Field("id_card") String id_card,
                                           @Field("bank_type") String bankType
    );

    //退出登录
    @FormUrlEncoded
    @POST("V3Deliver/deliverLogout")
    Flowable<BaseResponse<Result>> userLogout(@Field("user_id") String user_id);

    //获取配送记录商家
    @FormUrlEncoded
    @POST("V3Deliver/deliverBusinessDetails")
    Flowable<BaseResponse<List<BusinessBean>>> deliverBusinessDetails(@Field("user_id") String user_id, @Field("time") String time);

    //获取隐私政策内容
    @GET("system/privacyPolicy")
    Flowable<BaseResponse<PolicyResult>> getPolicyContent();

    //获取用户协议内容
    @GET("system/deliverAgreement")
    Flowable<BaseResponse<PolicyResult>> getAgreementContent();


}
