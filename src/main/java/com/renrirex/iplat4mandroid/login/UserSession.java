/*
 * Keeps one shared session in a static field, read with getUserSession and replaced with
 * setUserSession. The session holds the user's id, name, password, token id, and the key and
 * vector. writeToParcel and CREATOR must write and read the six strings in the same order, because
 * a Parcel holds values by position, not by name.
 */
package com.renrirex.iplat4mandroid.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who is logged in to the iPlat4M services, and the token and keys that the login gave.
 * One per process; it travels between screens as a Parcelable.
 */
public class UserSession implements Parcelable {
	/**
	 * Created eagerly, so getUserSession returns null only after setUserSession is given null.
	 */
	private static UserSession userSession = new UserSession();
	private String userId;
	private String userName;
	private String passWord;
	private String userTokenId;
	private String encryptKey;
	private String encryptVector;

	public static UserSession getUserSession() {
		return userSession;
	}

	public static void setUserSession(UserSession session) {
		userSession = session;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getUserTokenId() {
		return userTokenId;
	}

	public void setUserTokenId(String userTokenId) {
		this.userTokenId = userTokenId;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public String getEncryptVector() {
		return encryptVector;
	}

	public void setEncryptVector(String encryptVector) {
		this.encryptVector = encryptVector;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(userId);
		out.writeString(userName);
		out.writeString(passWord);
		out.writeString(userTokenId);
		out.writeString(encryptKey);
		// A new field must be added here and in createFromParcel at the same position. Otherwise
		// every later value is read into the wrong field.
		out.writeString(encryptVector);
	}

	public static final Creator<UserSession> CREATOR = new Creator<UserSession>() {
		@Override
		public UserSession createFromParcel(Parcel in) {
			// The parcel yields a new object, which becomes the shared session only when passed to
			// setUserSession.
			UserSession session = new UserSession();
			session.userId = in.readString();
			session.userName = in.readString();
			session.passWord = in.readString();
			session.userTokenId = in.readString();
			session.encryptKey = in.readString();
			session.encryptVector = in.readString();
			return session;
		}

		@Override
		public UserSession[] newArray(int size) {
			// Used when a whole array of sessions is read from a parcel.
			return new UserSession[size];
		}
	};
}
