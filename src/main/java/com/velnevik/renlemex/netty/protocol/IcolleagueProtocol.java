/*
 * Plain data classes for the chat client's protocol. A Message names its MSG type and session and
 * carries a Request of string fields, a Response with a result flag, an error text and one slot
 * per operation's result, or an Indication wrapping a MessageIndication of records. Every class
 * keeps its fields private and is filled only through its Builder: build copies the builder's
 * current values into a new object, and toBuilder starts a builder from an existing one to make an
 * altered copy. Copies are shallow, so maps, lists and nested objects are shared between them.
 */
package com.velnevik.renlemex.netty.protocol;

/**
 * The messages that the colleague chat client and its server exchange: a Message of a type (MSG)
 * carries a request, a response or an indication. Each message class has getters and a Builder.
 */
public final class IcolleagueProtocol {

	/**
	 * The class only groups the nested types, so it is never instantiated.
	 */
	private IcolleagueProtocol() {
	}

	/** the message types; a request's response is the next number */
	public enum MSG {
		/**
		 * Each constant carries its own number, and the declaration order does not follow the
		 * numbers (21 comes after 1000, 47 after 50), so ordinal() is not the number and getNumber
		 * must be used.
		 */
		Say_Request(3), Say_Response(4), Login_Request(5), Login_Response(6), Logout_Request(7), Logout_Response(8),
		CreateChat_Request(9), CreateChat_Response(10), QuitChat_Request(13), QuitChat_Response(14),
		Message_Indication(1000), ModifyChat_Request(21), ModifyChat_Response(22), DissolveChat_Request(25),
		DissolveChat_Response(26), SearchChat_Request(29), SearchChat_Response(30), AddMember_Request(33),
		AddMember_Response(34), DeleteMessage_Request(49), DeleteMessage_Response(50), RescindMessage_Request(47),
		RescindMessage_Response(48), GetChat_Request(41), GetChat_Response(42), InterActive_Request(103),
		InterActive_Response(104), ChatingMessage_Request(19), ChatingMessage_Response(20);
		private final int number;

		MSG(int number) {
			this.number = number;
		}

		public int getNumber() {
			return number;
		}

		/**
		 * Scans values() in declaration order and returns the constant with that number, or null
		 * for an unlisted one such as 11 or 1001, so callers must check for null before switching
		 * on the result.
		 */
		public static MSG forNumber(int number) {
			for (MSG type : values()) {
				if (type.number == number) {
					return type;
				}
			}
			return null;
		}
	}

	/** the kinds of file that a record carries */
	public enum AttachmmentType {
		/**
		 * A plain enum without numbers: its ordinal runs from IMAGE 0 to RICHTEXT 4 and its name()
		 * is the spelling shown, so reordering or renaming changes both.
		 */
		IMAGE, AUDIO, VIDEO, APPLICATION, RICHTEXT
	}

	/**
	 * Each part stays null until its setter is called, and a new builder starts with every part
	 * null.
	 */
	public static final class Message {
		private MSG type;
		private String sessionId;
		private Request request;
		private Response response;
		private Indication indication;

		/**
		 * May be null when the builder never set a type, so check it before switching on it.
		 */
		public MSG getType() {
			return type;
		}

		public String getSessionId() {
			return sessionId;
		}

		public Request getRequest() {
			return request;
		}

		public Response getResponse() {
			return response;
		}

		public Indication getIndication() {
			return indication;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * The new builder starts from this message's values; building from it after changes leaves
		 * this message as it was, since build makes a new object.
		 */
		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.type = type;
			builder.message.sessionId = sessionId;
			builder.message.request = request;
			builder.message.response = response;
			builder.message.indication = indication;
			return builder;
		}

		@Override
		public String toString() {
			// Prints the nested parts through their own toString, so logging a Message shows the
			// whole tree, records included.
			return "Message{" + "type=" + type + ", sessionId=" + sessionId + ", request=" + request + ", response=" + response + ", indication=" + indication + "}";
		}

		public static final class Builder {
			/**
			 * A scratch object that the setters fill; it is never handed out, because build copies
			 * it.
			 */
			private final Message message = new Message();

			public Builder setType(MSG type) {
				message.type = type;
				return this;
			}

			public Builder setSessionId(String sessionId) {
				message.sessionId = sessionId;
				return this;
			}

			public Builder setRequest(Request request) {
				message.request = request;
				return this;
			}

			public Builder setResponse(Response response) {
				message.response = response;
				return this;
			}

			public Builder setIndication(Indication indication) {
				message.indication = indication;
				return this;
			}

			/**
			 * Each build returns a separate Message, so one builder can make several messages and
			 * later setter calls don't reach those already built; the Request, Response and
			 * Indication inside are the same objects, not copies.
			 */
			public Message build() {
				Message copy = new Message();
				copy.type = message.type;
				copy.sessionId = message.sessionId;
				copy.request = message.request;
				copy.response = message.response;
				copy.indication = message.indication;
				return copy;
			}
		}
	}

	/**
	 * A request is only a map of named string values; this class names no keys.
	 */
	public static final class Request {
		private java.util.Map<String, String> fields;

		/**
		 * Returns the map that was set on the builder, or null if none was set, so a change to
		 * that map also changes every Request built from it.
		 */
		public java.util.Map<String, String> getFields() {
			return fields;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * The new builder holds the same map, so adding entries to it after toBuilder also changes
		 * this request.
		 */
		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.fields = fields;
			return builder;
		}

		@Override
		public String toString() {
			return "Request{" + "fields=" + fields + "}";
		}

		public static final class Builder {
			private final Request message = new Request();

			public Builder setFields(java.util.Map<String, String> fields) {
				message.fields = fields;
				return this;
			}

			/**
			 * The copy shares the builder's map rather than copying its entries.
			 */
			public Request build() {
				Request copy = new Request();
				copy.fields = message.fields;
				return copy;
			}
		}
	}

	public static final class Response {
		/**
		 * A primitive, so a Response built without setResultFlag(true) reports false.
		 */
		private boolean resultFlag;
		private String errorDescription;
		/**
		 * One slot per operation that returns data; a getter gives null unless its setter was
		 * called, and nothing stops more than one slot being set.
		 */
		private LoginResponse login;
		private SayResponse say;
		private CreateChatResponse createChat;
		private InterActiveResponse interActive;
		private ChatingMessageResponse chatingMessage;
		private SearchChatResponse searchChat;

		public boolean getResultFlag() {
			return resultFlag;
		}

		public String getErrorDescription() {
			return errorDescription;
		}

		public LoginResponse getLogin() {
			return login;
		}

		public SayResponse getSay() {
			return say;
		}

		public CreateChatResponse getCreateChat() {
			return createChat;
		}

		public InterActiveResponse getInterActive() {
			return interActive;
		}

		public ChatingMessageResponse getChatingMessage() {
			return chatingMessage;
		}

		public SearchChatResponse getSearchChat() {
			return searchChat;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * Copies all eight fields into the new builder, so a changed copy keeps the flag and any
		 * results that were not replaced.
		 */
		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.resultFlag = resultFlag;
			builder.message.errorDescription = errorDescription;
			builder.message.login = login;
			builder.message.say = say;
			builder.message.createChat = createChat;
			builder.message.interActive = interActive;
			builder.message.chatingMessage = chatingMessage;
			builder.message.searchChat = searchChat;
			return builder;
		}

		@Override
		public String toString() {
			return "Response{" + "resultFlag=" + resultFlag + ", errorDescription=" + errorDescription + ", login=" + login + ", say=" + say + ", createChat=" + createChat + ", interActive=" + interActive + ", chatingMessage=" + chatingMessage + ", searchChat=" + searchChat + "}";
		}

		public static final class Builder {
			private final Response message = new Response();

			public Builder setResultFlag(boolean resultFlag) {
				message.resultFlag = resultFlag;
				return this;
			}

			public Builder setErrorDescription(String errorDescription) {
				message.errorDescription = errorDescription;
				return this;
			}

			public Builder setLogin(LoginResponse login) {
				message.login = login;
				return this;
			}

			public Builder setSay(SayResponse say) {
				message.say = say;
				return this;
			}

			public Builder setCreateChat(CreateChatResponse createChat) {
				message.createChat = createChat;
				return this;
			}

			public Builder setInterActive(InterActiveResponse interActive) {
				message.interActive = interActive;
				return this;
			}

			public Builder setChatingMessage(ChatingMessageResponse chatingMessage) {
				message.chatingMessage = chatingMessage;
				return this;
			}

			public Builder setSearchChat(SearchChatResponse searchChat) {
				message.searchChat = searchChat;
				return this;
			}

			/**
			 * Takes each of the eight fields over as they are; nested results are shared with the
			 * builder.
			 */
			public Response build() {
				Response copy = new Response();
				copy.resultFlag = message.resultFlag;
				copy.errorDescription = message.errorDescription;
				copy.login = message.login;
				copy.say = message.say;
				copy.createChat = message.createChat;
				copy.interActive = message.interActive;
				copy.chatingMessage = message.chatingMessage;
				copy.searchChat = message.searchChat;
				return copy;
			}
		}
	}

	/**
	 * The envelope of an indication Message; its only part is the MessageIndication holding the
	 * records.
	 */
	public static final class Indication {
		private MessageIndication msg;

		public MessageIndication getMsg() {
			return msg;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.msg = msg;
			return builder;
		}

		@Override
		public String toString() {
			return "Indication{" + "msg=" + msg + "}";
		}

		public static final class Builder {
			private final Indication message = new Indication();

			public Builder setMsg(MessageIndication msg) {
				message.msg = msg;
				return this;
			}

			public Indication build() {
				Indication copy = new Indication();
				copy.msg = message.msg;
				return copy;
			}
		}
	}

	public static final class MessageIndication {
		/**
		 * The records as one list; a MessageIndication with no list set returns null, not an empty
		 * list.
		 */
		private java.util.List<MessageRecord> messageRecordList;

		public java.util.List<MessageRecord> getMessageRecordList() {
			return messageRecordList;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.messageRecordList = messageRecordList;
			return builder;
		}

		@Override
		public String toString() {
			return "MessageIndication{" + "messageRecordList=" + messageRecordList + "}";
		}

		public static final class Builder {
			private final MessageIndication message = new MessageIndication();

			/**
			 * Stores the list itself, so records added to it later also appear in indications
			 * built from this builder.
			 */
			public Builder setMessageRecordList(java.util.List<MessageRecord> messageRecordList) {
				message.messageRecordList = messageRecordList;
				return this;
			}

			public MessageIndication build() {
				MessageIndication copy = new MessageIndication();
				copy.messageRecordList = message.messageRecordList;
				return copy;
			}
		}
	}

	/**
	 * The same shape as MessageIndication, a list of records, but carried in the chatingMessage
	 * slot of a Response instead of inside an Indication.
	 */
	public static final class ChatingMessageResponse {
		private java.util.List<MessageRecord> messageRecordList;

		public java.util.List<MessageRecord> getMessageRecordList() {
			return messageRecordList;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.messageRecordList = messageRecordList;
			return builder;
		}

		@Override
		public String toString() {
			return "ChatingMessageResponse{" + "messageRecordList=" + messageRecordList + "}";
		}

		public static final class Builder {
			private final ChatingMessageResponse message = new ChatingMessageResponse();

			public Builder setMessageRecordList(java.util.List<MessageRecord> messageRecordList) {
				message.messageRecordList = messageRecordList;
				return this;
			}

			public ChatingMessageResponse build() {
				ChatingMessageResponse copy = new ChatingMessageResponse();
				copy.messageRecordList = message.messageRecordList;
				return copy;
			}
		}
	}

	/**
	 * One chat record; sendTime and chatType read 0 and the object fields null until set, and a
	 * Builder starts from those defaults.
	 */
	public static final class MessageRecord {
		/**
		 * A Type object rather than a number, so any number can be held, including kinds without a
		 * named constant.
		 */
		private Type type;
		private String msgId;
		private String chatId;
		private String senderId;
		/** the sender's name, as the sender's Say_Request gave it (a new chat's title on the receiving side) */
		private String senderName;
		private String content;
		/**
		 * Stays 0 until set; this class fixes no unit for it.
		 */
		private long sendTime;
		private MessageStatus status;
		private AttachmmentType attachmentType;
		/** a group chat's type (ChatType's number) and title, that a new chat takes on the receiving side */
		private int chatType;
		private String chatTitle;

		/** the kind of a record; any number the server sends is kept */
		public static final class Type {
			/**
			 * Only two kinds have named constants; every other number is made through forNumber.
			 */
			public static final Type QuitChat = new Type(14);
			public static final Type SetChatingRead = new Type(16);
			private final int number;

			/**
			 * Private, so outside code gets a Type only from the two constants or from forNumber.
			 */
			private Type(int number) {
				this.number = number;
			}

			/**
			 * Makes a new object on every call and never hands back QuitChat or SetChatingRead
			 * themselves, so kinds must be compared with equals: forNumber(14).equals(QuitChat) is
			 * true, but forNumber(14) == QuitChat is false.
			 */
			public static Type forNumber(int number) {
				return new Type(number);
			}

			public int getNumber() {
				return number;
			}

			@Override
			public boolean equals(Object o) {
				// Equal when the numbers match, whatever made the objects; hashCode returns the
				// number, so a Type also works as a map key.
				return o instanceof Type && ((Type) o).number == number;
			}

			@Override
			public int hashCode() {
				return number;
			}

			@Override
			public String toString() {
				// Prints only the number, so a record's toString shows type=16 for SetChatingRead.
				return String.valueOf(number);
			}
		}

		/** the answer to an invitation */
		public enum MessageStatus {
			/**
			 * getNumber gives Accept 1, Refused 2 and Ignore 3; the status stays null on a record
			 * that was never given one.
			 */
			Accept(1), Refused(2), Ignore(3);
			private final int number;

			MessageStatus(int number) {
				this.number = number;
			}

			public int getNumber() {
				return number;
			}
		}

		public Type getType() {
			return type;
		}

		public String getMsgId() {
			return msgId;
		}

		public String getChatId() {
			return chatId;
		}

		public String getSenderId() {
			return senderId;
		}

		public String getSenderName() {
			return senderName;
		}

		public String getContent() {
			return content;
		}

		public long getSendTime() {
			return sendTime;
		}

		public MessageStatus getStatus() {
			return status;
		}

		public AttachmmentType getAttachmentType() {
			return attachmentType;
		}

		public int getChatType() {
			return chatType;
		}

		public String getChatTitle() {
			return chatTitle;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.type = type;
			builder.message.msgId = msgId;
			builder.message.chatId = chatId;
			builder.message.senderId = senderId;
			builder.message.content = content;
			builder.message.sendTime = sendTime;
			builder.message.status = status;
			builder.message.attachmentType = attachmentType;
			return builder;
		}

		@Override
		public String toString() {
			return "MessageRecord{" + "type=" + type + ", msgId=" + msgId + ", chatId=" + chatId + ", senderId=" + senderId + ", content=" + content + ", sendTime=" + sendTime + ", status=" + status + ", attachmentType=" + attachmentType + "}";
		}

		public static final class Builder {
			private final MessageRecord message = new MessageRecord();

			/**
			 * Takes a Type, so a number from the server goes through Type.forNumber first.
			 */
			public Builder setType(Type type) {
				message.type = type;
				return this;
			}

			public Builder setMsgId(String msgId) {
				message.msgId = msgId;
				return this;
			}

			public Builder setChatId(String chatId) {
				message.chatId = chatId;
				return this;
			}

			public Builder setSenderId(String senderId) {
				message.senderId = senderId;
				return this;
			}

			public Builder setContent(String content) {
				message.content = content;
				return this;
			}

			public Builder setSendTime(long sendTime) {
				message.sendTime = sendTime;
				return this;
			}

			public Builder setStatus(MessageStatus status) {
				message.status = status;
				return this;
			}

			public Builder setAttachmentType(AttachmmentType attachmentType) {
				message.attachmentType = attachmentType;
				return this;
			}

			/**
			 * Returns a new record from the builder's values, so the builder can be reused for the
			 * next record.
			 */
			public MessageRecord build() {
				MessageRecord copy = new MessageRecord();
				copy.type = message.type;
				copy.msgId = message.msgId;
				copy.chatId = message.chatId;
				copy.senderId = message.senderId;
				copy.content = message.content;
				copy.sendTime = message.sendTime;
				copy.status = message.status;
				copy.attachmentType = message.attachmentType;
				return copy;
			}
		}
	}

	/**
	 * The login slot of a Response: the session id, a token and the user's id, each null unless
	 * set.
	 */
	public static final class LoginResponse {
		private String sessionId;
		private String token;
		private String userId;

		public String getSessionId() {
			return sessionId;
		}

		public String getToken() {
			return token;
		}

		public String getUserId() {
			return userId;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.sessionId = sessionId;
			builder.message.token = token;
			builder.message.userId = userId;
			return builder;
		}

		@Override
		public String toString() {
			return "LoginResponse{" + "sessionId=" + sessionId + ", token=" + token + ", userId=" + userId + "}";
		}

		public static final class Builder {
			private final LoginResponse message = new LoginResponse();

			public Builder setSessionId(String sessionId) {
				message.sessionId = sessionId;
				return this;
			}

			public Builder setToken(String token) {
				message.token = token;
				return this;
			}

			public Builder setUserId(String userId) {
				message.userId = userId;
				return this;
			}

			public LoginResponse build() {
				LoginResponse copy = new LoginResponse();
				copy.sessionId = message.sessionId;
				copy.token = message.token;
				copy.userId = message.userId;
				return copy;
			}
		}
	}

	/**
	 * The say slot of a Response: the message's msgId and tempId and its sendTime, which reads 0
	 * unless set.
	 */
	public static final class SayResponse {
		private String msgId;
		private String tempId;
		private long sendTime;

		public String getMsgId() {
			return msgId;
		}

		public String getTempId() {
			return tempId;
		}

		public long getSendTime() {
			return sendTime;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.msgId = msgId;
			builder.message.tempId = tempId;
			builder.message.sendTime = sendTime;
			return builder;
		}

		@Override
		public String toString() {
			return "SayResponse{" + "msgId=" + msgId + ", tempId=" + tempId + ", sendTime=" + sendTime + "}";
		}

		public static final class Builder {
			private final SayResponse message = new SayResponse();

			public Builder setMsgId(String msgId) {
				message.msgId = msgId;
				return this;
			}

			public Builder setTempId(String tempId) {
				message.tempId = tempId;
				return this;
			}

			public Builder setSendTime(long sendTime) {
				message.sendTime = sendTime;
				return this;
			}

			public SayResponse build() {
				SayResponse copy = new SayResponse();
				copy.msgId = message.msgId;
				copy.tempId = message.tempId;
				copy.sendTime = message.sendTime;
				return copy;
			}
		}
	}

	/**
	 * Wraps a single Chat; getChat returns null when the reply was built without one.
	 */
	public static final class CreateChatResponse {
		private Chat chat;

		public Chat getChat() {
			return chat;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.chat = chat;
			return builder;
		}

		@Override
		public String toString() {
			return "CreateChatResponse{" + "chat=" + chat + "}";
		}

		public static final class Builder {
			private final CreateChatResponse message = new CreateChatResponse();

			public Builder setChat(Chat chat) {
				message.chat = chat;
				return this;
			}

			public CreateChatResponse build() {
				CreateChatResponse copy = new CreateChatResponse();
				copy.chat = message.chat;
				return copy;
			}
		}
	}

	/**
	 * A chat as createChat returns it: its id, a tempId and a title, all strings that stay null
	 * until set.
	 */
	public static final class Chat {
		private String chatId;
		private String tempId;
		private String title;

		public String getChatId() {
			return chatId;
		}

		public String getTempId() {
			return tempId;
		}

		public String getTitle() {
			return title;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.chatId = chatId;
			builder.message.tempId = tempId;
			builder.message.title = title;
			return builder;
		}

		@Override
		public String toString() {
			return "Chat{" + "chatId=" + chatId + ", tempId=" + tempId + ", title=" + title + "}";
		}

		public static final class Builder {
			private final Chat message = new Chat();

			public Builder setChatId(String chatId) {
				message.chatId = chatId;
				return this;
			}

			public Builder setTempId(String tempId) {
				message.tempId = tempId;
				return this;
			}

			public Builder setTitle(String title) {
				message.title = title;
				return this;
			}

			public Chat build() {
				Chat copy = new Chat();
				copy.chatId = message.chatId;
				copy.tempId = message.tempId;
				copy.title = message.title;
				return copy;
			}
		}
	}

	/**
	 * Implements Serializable and has only two String fields, so an instance can be written with
	 * Java serialization, for example as a Serializable extra; its Builder is not serializable.
	 */
	public static final class ChatForSearch implements java.io.Serializable {
		private String chatId;
		private String title;

		public String getChatId() {
			return chatId;
		}

		public String getTitle() {
			return title;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.chatId = chatId;
			builder.message.title = title;
			return builder;
		}

		@Override
		public String toString() {
			return "ChatForSearch{" + "chatId=" + chatId + ", title=" + title + "}";
		}

		public static final class Builder {
			private final ChatForSearch message = new ChatForSearch();

			public Builder setChatId(String chatId) {
				message.chatId = chatId;
				return this;
			}

			public Builder setTitle(String title) {
				message.title = title;
				return this;
			}

			public ChatForSearch build() {
				ChatForSearch copy = new ChatForSearch();
				copy.chatId = message.chatId;
				copy.title = message.title;
				return copy;
			}
		}
	}

	/**
	 * The searchChat slot of a Response; the list is held as given and is null when unset, so
	 * check it before iterating.
	 */
	public static final class SearchChatResponse {
		private java.util.List<ChatForSearch> chatList;

		public java.util.List<ChatForSearch> getChatList() {
			return chatList;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.chatList = chatList;
			return builder;
		}

		@Override
		public String toString() {
			return "SearchChatResponse{" + "chatList=" + chatList + "}";
		}

		public static final class Builder {
			private final SearchChatResponse message = new SearchChatResponse();

			public Builder setChatList(java.util.List<ChatForSearch> chatList) {
				message.chatList = chatList;
				return this;
			}

			public SearchChatResponse build() {
				SearchChatResponse copy = new SearchChatResponse();
				copy.chatList = message.chatList;
				return copy;
			}
		}
	}

	/**
	 * The interActive slot of a Response: one free-text info string.
	 */
	public static final class InterActiveResponse {
		private String info;

		public String getInfo() {
			return info;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.info = info;
			return builder;
		}

		@Override
		public String toString() {
			return "InterActiveResponse{" + "info=" + info + "}";
		}

		public static final class Builder {
			private final InterActiveResponse message = new InterActiveResponse();

			public Builder setInfo(String info) {
				message.info = info;
				return this;
			}

			public InterActiveResponse build() {
				InterActiveResponse copy = new InterActiveResponse();
				copy.info = message.info;
				return copy;
			}
		}
	}

	/**
	 * Names one setting of one chat and its new value; the value is a plain string and is not
	 * checked against the field.
	 */
	public static final class ModifyChat {
		private String chatId;
		private ChatField field;
		private String value;

		/** the setting of a chat that a ModifyChat changes */
		public enum ChatField {
			/**
			 * Lower-case constants, so name() and toString() give "top" and "searchable" exactly
			 * as spelt.
			 */
			top, searchable
		}

		public String getChatId() {
			return chatId;
		}

		/**
		 * Null until set, since ChatField has no default entry.
		 */
		public ChatField getField() {
			return field;
		}

		public String getValue() {
			return value;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * Copies chat id, field and value, so a second change to the same chat only needs setField
		 * and setValue.
		 */
		public Builder toBuilder() {
			Builder builder = new Builder();
			builder.message.chatId = chatId;
			builder.message.field = field;
			builder.message.value = value;
			return builder;
		}

		@Override
		public String toString() {
			return "ModifyChat{" + "chatId=" + chatId + ", field=" + field + ", value=" + value + "}";
		}

		public static final class Builder {
			private final ModifyChat message = new ModifyChat();

			public Builder setChatId(String chatId) {
				message.chatId = chatId;
				return this;
			}

			public Builder setField(ChatField field) {
				message.field = field;
				return this;
			}

			public Builder setValue(String value) {
				message.value = value;
				return this;
			}

			public ModifyChat build() {
				ModifyChat copy = new ModifyChat();
				copy.chatId = message.chatId;
				copy.field = message.field;
				copy.value = message.value;
				return copy;
			}
		}
	}
}
