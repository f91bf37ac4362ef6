/*
 * Connects each screen to the shared UserSession, reports pause and resume to StatService, and
 * decides what the back button does. onCreate must run first, because onResume and onBackPressed
 * read config. On back, a ChatActivity with a pending message id first asks RongIM to delete
 * messages, and the callback clears the id later. Screens outside a fixed set then simply finish.
 * Screens in that set finish, or open NewHomeActivity when they are the application's only listed
 * activity.
 */
package com.aldatra.imquestion.base;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.zalvotia.base.BaseActivity;
import com.aldatra.imquestion.ChatActivity;
import com.aldatra.imquestion.HomeActivity;
import com.aldatra.imquestion.NewHomeActivity;
import com.aldatra.imquestion.SystemMessage;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.conf.MyApplication;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.order.OrderDetailActivity;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;
import com.aldatra.imquestion.util.LoginActions;

import io.rong.imkit.RongIM;

public class MyActivity  extends BaseActivity {

    /**
     * Assigned in onCreate; subclasses and DeleteMessagesCallback read it.
     */
    public UserSession config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = UserSession.getInstance(this);
    }

    @Override
    protected void onPause() {
        // StatService.onPause here and StatService.onResume in onResume are paired, so each resume
        // has a matching pause.
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
           //检查登录状态与缓存是否过期，目前不做处理
             if (!(MyActivity.this instanceof HomeActivity)){
                 if (config.isLoggedIn()) {
                         if (config.isCacheExpired()){
                          }
                  }
             }
    }

    //判断第三方还是普通登录
    private void autoLogin() {
                         if (config.isThirdPartyLogin()) {
                                 LoginActions.thirdLogin(MyActivity.this);
                       } else {
                                 LoginActions.autoLogin( MyActivity.this);
                        }
              }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        //退出将待聊对象信息清除
        if (this instanceof ChatActivity){
                 if (config.getPendingMessageId() != 0){
                        final int[] conversationTypes = new int[] {config.getPendingMessageId()};
                        RongIM instance = RongIM.getInstance();
                        instance.deleteMessages(conversationTypes, new DeleteMessagesCallback(this));

                    }
          }
        //退出app在最外层调用
        if (!(this instanceof DemandSellerDetailActivity ||this instanceof DemandDetailActivity||this instanceof OrderDetailActivity||this instanceof SystemMessage  || this instanceof ChatActivity)) {
               finish();
         }else{
                   if (getApplication() instanceof MyApplication){
                                   MyApplication myApplication = (MyApplication)getApplication();
                                   // When getActivityList holds exactly one activity,
                                   // NewHomeActivity is opened instead of finishing. Any other
                                   // size, zero included, finishes this screen. If the application
                                   // is not a MyApplication, back does nothing on this branch.
                                   if (myApplication.getActivityList().size() == 1) {
                                              openActivity(NewHomeActivity.class);}
                                                else {
                                              finish();
                                            }
                    }
          }

    }
}
