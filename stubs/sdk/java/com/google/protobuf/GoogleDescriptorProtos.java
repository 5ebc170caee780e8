// Stand-in: protobuf-javalite serves no descriptor types; this is google.protobuf.FieldOptions in
// lite form under the name Types.java imports, with only its extension range (no option fields),
// so that field-option extensions such as Types.dataTypeOption can be set, written and parsed.
// Written by protoc 3.21 (--java_out=lite) from:  message FieldOptions { extensions 1000 to max; }
// and cut down to the members used.

package com.google.protobuf;

public final class GoogleDescriptorProtos {
  private GoogleDescriptorProtos() {}

  public interface FieldOptionsOrBuilder extends
      GeneratedMessageLite.ExtendableMessageOrBuilder<FieldOptions, FieldOptions.Builder> {
  }

  public static final class FieldOptions extends
      GeneratedMessageLite.ExtendableMessage<FieldOptions, FieldOptions.Builder> implements
      FieldOptionsOrBuilder {
    private FieldOptions() {
    }

    public static FieldOptions parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
        GeneratedMessageLite.ExtendableBuilder<FieldOptions, Builder> implements
        FieldOptionsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private byte memoizedIsInitialized = 2;

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FieldOptions();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = null;
          java.lang.String info = "\u0001\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<FieldOptions> parser = PARSER;
          if (parser == null) {
            synchronized (FieldOptions.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<FieldOptions>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final FieldOptions DEFAULT_INSTANCE;
    static {
      FieldOptions defaultInstance = new FieldOptions();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(FieldOptions.class, defaultInstance);
    }

    public static FieldOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FieldOptions> PARSER;
  }
}
