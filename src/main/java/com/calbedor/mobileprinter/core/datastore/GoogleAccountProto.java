package com.calbedor.mobileprinter.core.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


public final class GoogleAccountProto extends GeneratedMessageLite<GoogleAccountProto, GoogleAccountProto.Builder> implements MessageLiteOrBuilder {
    private static final GoogleAccountProto DEFAULT_INSTANCE = new GoogleAccountProto();
    public static final int IS_NULL_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<GoogleAccountProto> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 3;
    private boolean isNull_;
    private String name_ = "";
    private String type_ = "";

    // Registers the default instance so the protobuf runtime can find it.
    static {
        GeneratedMessageLite.registerDefaultInstance(GoogleAccountProto.class, DEFAULT_INSTANCE);
    }

    public static void setIsNullOn(GoogleAccountProto proto, boolean value) {
        proto.setIsNull(value);
    }

    public static void setNameOn(GoogleAccountProto proto, String value) {
        proto.setName(value);
    }

    public static void setTypeOn(GoogleAccountProto proto, String value) {
        proto.setType(value);
    }

    public final void setIsNull(boolean value) {
        this.isNull_ = value;
    }

    public final void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    public final void setType(String value) {
        value.getClass();
        this.type_ = value;
    }

    public static GoogleAccountProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GoogleAccountProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"isNull_", "name_", "type_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002Ȉ\u0003Ȉ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GoogleAccountProto> parser = PARSER;
                if (parser == null) {
                    synchronized (GoogleAccountProto.class) {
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

    public static GoogleAccountProto getDefaultInstanceValue() {
        return DEFAULT_INSTANCE;
    }

    public boolean isNull() {
        return this.isNull_;
    }

    public String getName() {
        return this.name_;
    }

    public String getType() {
        return this.type_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GoogleAccountProto, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GoogleAccountProto.getDefaultInstance());
        }

        public Builder setIsNull(boolean value) {
            copyOnWrite();
            GoogleAccountProto.setIsNullOn((GoogleAccountProto) this.instance, value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            GoogleAccountProto.setNameOn((GoogleAccountProto) this.instance, value);
            return this;
        }

        public Builder setType(String value) {
            copyOnWrite();
            GoogleAccountProto.setTypeOn((GoogleAccountProto) this.instance, value);
            return this;
        }
    }
}
