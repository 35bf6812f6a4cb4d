package com.calbedor.mobileprinter.core.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


public final class GoogleServiceProto extends GeneratedMessageLite<GoogleServiceProto, GoogleServiceProto.Builder> implements MessageLiteOrBuilder {
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 2;
    public static final int EMAIL_FIELD_NUMBER = 1;
    public static final int IS_NULL_FIELD_NUMBER = 5;
    private static volatile Parser<GoogleServiceProto> PARSER = null;
    public static final int USERID_FIELD_NUMBER = 3;
    private static final GoogleServiceProto DEFAULT_INSTANCE = new GoogleServiceProto();
    private String email_ = "";
    private String accessToken_ = "";
    private String userId_ = "";
    private boolean isNull_;

    // Registers the default instance so the protobuf runtime can find it.
    static {
        GeneratedMessageLite.registerDefaultInstance(GoogleServiceProto.class, DEFAULT_INSTANCE);
    }

    public static void setAccessTokenOn(GoogleServiceProto proto, String value) {
        proto.setAccessToken(value);
    }

    public static void setEmailOn(GoogleServiceProto proto, String value) {
        proto.setEmail(value);
    }

    public static void setIsNullOn(GoogleServiceProto proto, boolean value) {
        proto.setIsNull(value);
    }

    public static void setUserIdOn(GoogleServiceProto proto, String value) {
        proto.setUserId(value);
    }

    public final void setAccessToken(String value) {
        value.getClass();
        this.accessToken_ = value;
    }

    public final void setEmail(String value) {
        value.getClass();
        this.email_ = value;
    }

    private void setIsNull(boolean value) {
        this.isNull_ = value;
    }

    public final void setUserId(String value) {
        value.getClass();
        this.userId_ = value;
    }

    public static GoogleServiceProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GoogleServiceProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"email_", "accessToken_", "userId_", "isNull_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0005\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0005\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GoogleServiceProto> parser = PARSER;
                if (parser == null) {
                    synchronized (GoogleServiceProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static GoogleServiceProto getDefaultInstanceValue() {
        return DEFAULT_INSTANCE;
    }

    public String getAccessToken() {
        return this.accessToken_;
    }

    public String getEmail() {
        return this.email_;
    }

    public boolean isNull() {
        return this.isNull_;
    }

    public String getUserId() {
        return this.userId_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GoogleServiceProto, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GoogleServiceProto.getDefaultInstance());
        }

        public Builder setAccessToken(String value) {
            copyOnWrite();
            GoogleServiceProto.setAccessTokenOn((GoogleServiceProto) this.instance, value);
            return this;
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            GoogleServiceProto.setEmailOn((GoogleServiceProto) this.instance, value);
            return this;
        }

        public Builder setIsNull(boolean value) {
            copyOnWrite();
            GoogleServiceProto.setIsNullOn((GoogleServiceProto) this.instance, value);
            return this;
        }

        public Builder setUserId(String value) {
            copyOnWrite();
            GoogleServiceProto.setUserIdOn((GoogleServiceProto) this.instance, value);
            return this;
        }
    }
}
