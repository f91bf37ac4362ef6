/*
 * Question record with display helpers for list rows. The getters turn the nullable user, solve,
 * text and address fields into ready strings, using fallback text or -1 when the user or the
 * adopted answer is absent. A non-null solve is what marks the question solved. getDistance
 * measures from this question's lat/lon to the position held by UserSession.
 */
package com.aldatra.imquestion.item;

import android.location.Location;

import com.zalvotia.base.BaseItem;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.conf.UserSession;

public class QuestionItem extends BaseItem {
    public int id;
    public String content;
    public int key_word_id;
    public int user_id;
    public int total;
    public int is_answered;
    public String create_time;
    public AnswerItem solve;
    public String desc;
    public String images;
    public String record;
    public float record_time;
    public int is_open;
    public boolean is_answer;
    public String addr;
    public double lat;
    public double lon;
    public double price;
    public int push_count;
    public UserItem user;

    public boolean isChecked;

    /**
     * Only the value 1 counts as open; 0 and any other value give false.
     */
    public boolean isOpen(){
        return is_open==1;
    }

    public double getPrice(){
        return price==0?0:price;
    }

    public String getUserAvatar() {
        return user==null?"":user.avatar;
    }

    public  String getState(){
        return solve==null?"未解决":"已解决";
    }

    public  String getUserTrueName(){
        return user==null?"":user.true_name;
    }

    public  String getTotalAndTime(){
        return "回答"+total+"|"+StringUtils.formatTime(create_time);
    }

    public  String getTotal(){
        return "回答"+total+"条";
    }

    /**
     * Returns -1 when no answer is adopted. AnswerList compares each answer id against this value
     * to decide which row gets the solved mark.
     */
    public  int getSolveId(){
        return solve==null?-1:solve.id;
    }

    /**
     * Returns -1 when user is null. AnswerList compares this with the session user id to decide
     * whether the viewer asked the question.
     */
    public  int getUserId(){
        return user==null?-1:user.id;
    }

    public boolean isSolve() {
        return solve!=null;
    }

    /**
     * Writes the placeholder back into addr when it is null or empty, so later direct reads of
     * addr also see the placeholder instead of an empty value.
     */
    public String getAddr(){
        if(StringUtils.isEmpty(addr)){
            addr="未知城市";
        }
        return "来自"+addr;
    }

    public String getDistance() {
        // getInstance is called with a null context here; when it returns null, the fallback text
        // is returned and no distance is computed.
        UserSession userSession=UserSession.getInstance(null);
        String result="未知";
        if(userSession!=null){
            float [] res = new float[1];
            // distanceBetween writes the distance in meters into res[0], and formatDistance then
            // turns that number into display text.
            Location.distanceBetween(lat, lon, userSession.getLatitude(), userSession.getLongitude(), res);
            result=StringUtils.formatDistance(res[0]);
        }
        return result;
    }

    public String getTime() {
        return  StringUtils.formatTime(create_time);
    }

    public String getShareUrl() {
        return null;
    }

    /**
     * Uses the fallback text when there is no user, the masked phone when name is empty, and
     * otherwise name.
     */
    public String getUserName(){
        return user==null?"未知用户": StringUtils.isEmpty(user.name)? StringUtils.hidePhone(user.phone):user.name;
    }

    public  boolean isRecord(){
        return !StringUtils.isEmpty(record);
    }

    public String getContent() {
        return content==null?"":content;
    }
    public String getDesc() {
        return desc==null?"":desc;
    }

    /**
     * Returns null while unsolved; otherwise the adopted AnswerItem supplies the order state.
     */
    public String getOrderState() {
        return solve==null?null:solve.getOrderState();
    }
}
