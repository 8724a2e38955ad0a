/*
 * Holds a user's profile: id, nickname, birthday, sex and face image URL. convert turns the
 * server's birthday into a compact local form and sets the id and face URL. getShowBirth formats
 * that compact birthday for display and expects the eight-digit form that convert produces. The
 * class can also copy from another instance and check which fields are empty or equal.
 */
package org.zaltador.gamefriendsdk.app.model;

import android.text.TextUtils;

import org.zaltador.core.utils.Util;

public class UserData {

    /**
     * The sex field holds one of these two strings.
     */
    public static final String Sex_Male = "1";
    public static final String Sex_Female = "0";

    public long uid;
    public String nick = "";
    public String birth = "";
    public String sex = "";
    public String faceUrl = "";

    /**
     * birth must be non-null here, because convertBirth calls length on it. faceUrl is passed to
     * Util.getPFFaceUrl together with uid only when it is not empty; otherwise it is left as it
     * is.
     */
    public void convert(long uid) {
        this.birth = this.convertBirth(this.birth);
        this.uid = uid;
        if (!Util.stringIsEmpty(faceUrl)) {
            this.faceUrl = Util.getPFFaceUrl(uid, faceUrl);
        }
    }

    @Override
    public String toString() {

        return String.format("nickname=%s,birthday=%s,sex=%s,faceUrl=%s,uid=%s",
                nick, birth, sex, faceUrl, String.valueOf(uid));
    }

    /**
     * 将从服务器获取的生日转换成本地使用的生日<br/>
     * 服务器：1983-04-20 13:20:20.0 本地：19830420
     * 
     * @param userInfoBirth
     *            生日
     * @return 本地使用生日
     */
    private String convertBirth(String userInfoBirth) {
        // Example: 1983-04-20 13:20:20.0 is cut to 1983-04-20 and becomes 19830420. Shorter
        // strings, including an already converted 19830420, come back unchanged, so running
        // convert again leaves birth as it is.
        if (userInfoBirth.length() >= 10) {
            return userInfoBirth.substring(0, 10).replace("-", "");
        }
        return userInfoBirth;
    }

    public String getShowBirth() {
        // Example: 19830420 becomes 1983-04-20. Null, or anything shorter than eight characters,
        // is returned as is.
        if (birth != null && birth.length() >= 8) {
            StringBuffer sb = new StringBuffer();
            sb.append(birth.substring(0, 4)).append("-")
                    .append(birth.substring(4, 6)).append("-")
                    .append(birth.substring(6));
            return sb.toString();
        }
        return birth;
    }

    /**
     * userData must be non-null: cloneBase skips a null, but the faceUrl read that follows it
     * would throw.
     */
    public void clone(UserData userData) {
        cloneBase(userData);
        this.faceUrl = userData.faceUrl;
    }

    public void cloneBase(UserData userData) {
        if (userData != null) {
            this.uid = userData.uid;
            this.nick = userData.nick;
            this.birth = userData.birth;
            this.sex = userData.sex;
        }
    }

    public boolean isNeedPerfectInfo() {
        return TextUtils.isEmpty(nick) || TextUtils.isEmpty(sex)
                || TextUtils.isEmpty(birth) || TextUtils.isEmpty(faceUrl);
    }
    
    /**
     * Unlike isNeedPerfectInfo, this ignores faceUrl.
     */
    public boolean isBaseEmpty(){
    	return TextUtils.isEmpty(nick) || TextUtils.isEmpty(sex)
                || TextUtils.isEmpty(birth) ;
        		
    }

    /**
     * Compares only nick and birth, not sex or faceUrl; userData and its nick must be non-null.
     */
    public boolean userDataEqual(UserData userData) {
        return userData.nick.equals(this.nick)
                && userData.birth.equals(this.birth);
    }

    /**
     * Returns true when either side is null; otherwise both must match on nick, birth and sex.
     */
    public static boolean isEqual(UserData one, UserData other) {
        return one == null || other == null
                || (one.nick.equals(other.nick) && one.birth.equals(other.birth) && one.sex.equals(other.sex));
    }

}
