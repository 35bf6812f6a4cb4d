package com.calbedor.mobileprinter.core.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;


public final class UserPreferences extends GeneratedMessageLite<UserPreferences, UserPreferences.Builder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_FIELD_NUMBER = 2;
    public static final int GOOGLE_SERVICE_FIELD_NUMBER = 1;
    private static volatile Parser<UserPreferences> PARSER = null;
    public static final int SESSION_TOKEN_FIELD_NUMBER = 3;
    private GoogleAccountProto account_;
    private int bitField0_;
    private GoogleServiceProto googleService_;
    private static final UserPreferences DEFAULT_INSTANCE = new UserPreferences();
    private String sessionToken_ = "";

    // Registers the default instance so the protobuf runtime can find it.
    static {
        GeneratedMessageLite.registerDefaultInstance(UserPreferences.class, DEFAULT_INSTANCE);
    }

    private UserPreferences() {
    }

    public static void setAccountOn(UserPreferences preferences, GoogleAccountProto value) {
        preferences.setAccount(value);
    }

    public static void setGoogleServiceOn(UserPreferences preferences, GoogleServiceProto value) {
        preferences.setGoogleService(value);
    }

    public static void setSessionTokenOn(UserPreferences preferences, String value) {
        preferences.setSessionToken(value);
    }

    public final void setAccount(GoogleAccountProto value) {
        value.getClass();
        this.account_ = value;
        this.bitField0_ |= 2;
    }

    public final void setGoogleService(GoogleServiceProto value) {
        value.getClass();
        this.googleService_ = value;
        this.bitField0_ |= 1;
    }

    public final void setSessionToken(String value) {
        value.getClass();
        this.sessionToken_ = value;
    }

    public static UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UserPreferences parseFrom(InputStream input) throws IOException {
        return (UserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPreferences();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "googleService_", "account_", "sessionToken_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003Ȉ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPreferences.class) {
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

    public GoogleAccountProto getAccount() {
        GoogleAccountProto googleAccountProto = this.account_;
        return googleAccountProto == null ? GoogleAccountProto.getDefaultInstanceValue() : googleAccountProto;
    }

    public GoogleServiceProto getGoogleService() {
        GoogleServiceProto googleServiceProto = this.googleService_;
        return googleServiceProto == null ? GoogleServiceProto.getDefaultInstanceValue() : googleServiceProto;
    }

    public String getSessionToken() {
        return this.sessionToken_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserPreferences, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(UserPreferences.getDefaultInstance());
        }

        public GoogleAccountProto getAccount() {
            return ((UserPreferences) this.instance).getAccount();
        }

        public GoogleServiceProto getGoogleService() {
            return ((UserPreferences) this.instance).getGoogleService();
        }

        public Builder setAccount(GoogleAccountProto proto) {
            copyOnWrite();
            UserPreferences.setAccountOn((UserPreferences) this.instance, proto);
            return this;
        }

        public Builder setGoogleService(GoogleServiceProto proto) {
            copyOnWrite();
            UserPreferences.setGoogleServiceOn((UserPreferences) this.instance, proto);
            return this;
        }

        public Builder setSessionToken(String value) {
            copyOnWrite();
            UserPreferences.setSessionTokenOn((UserPreferences) this.instance, value);
            return this;
        }
    }
}
