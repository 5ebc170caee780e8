package protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import fi.velvotro.remote.representation.protobuf.Types;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PftpRequest {
    private PftpRequest() {
    }

  public static final class PbPFtpOperation extends
      GeneratedMessageLite<PbPFtpOperation, PbPFtpOperation.Builder> implements
      PbPFtpOperationOrBuilder {
    private PbPFtpOperation() {
      path_ = "";
    }
    /**
     * Protobuf enum {@code PbPFtpOperation.Command}
     */
    public enum Command
        implements Internal.EnumLite {
      /**
       * <code>GET = 0;</code>
       */
      GET(0),
      /**
       * <code>PUT = 1;</code>
       */
      PUT(1),
      /**
       * <code>MERGE = 2;</code>
       */
      MERGE(2),
      /**
       * <code>REMOVE = 3;</code>
       */
      REMOVE(3),
      ;

      /**
       * <code>GET = 0;</code>
       */
      public static final int GET_VALUE = 0;
      /**
       * <code>PUT = 1;</code>
       */
      public static final int PUT_VALUE = 1;
      /**
       * <code>MERGE = 2;</code>
       */
      public static final int MERGE_VALUE = 2;
      /**
       * <code>REMOVE = 3;</code>
       */
      public static final int REMOVE_VALUE = 3;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Command valueOf(int value) {
        return forNumber(value);
      }

      public static Command forNumber(int value) {
        switch (value) {
          case 0: return GET;
          case 1: return PUT;
          case 2: return MERGE;
          case 3: return REMOVE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Command>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Command> internalValueMap =
            new Internal.EnumLiteMap<Command>() {
              @java.lang.Override
              public Command findValueByNumber(int number) {
                return Command.forNumber(number);
              }
            };

      public static Internal.EnumVerifier 
          internalGetVerifier() {
        return CommandVerifier.INSTANCE;
      }

      private static final class CommandVerifier implements 
           Internal.EnumVerifier { 
              static final Internal.EnumVerifier INSTANCE = new CommandVerifier();
              @java.lang.Override
              public boolean isInRange(int number) {
                return Command.forNumber(number) != null;
              }
            };

      private final int value;

      private Command(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:PbPFtpOperation.Command)
    }

    public static final int COMMAND_FIELD_NUMBER = 1;
    private int bitField0_;
    private int command_ = 0;
    public boolean hasCommand() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public Command getCommand() {
      Command result = Command.forNumber(command_);
      return result == null ? Command.GET : result;
    }
    private void setCommand(Command value) {
      command_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearCommand() {
      bitField0_ &= ~0x00000001;
      command_ = 0;
    }

    public static final int PATH_FIELD_NUMBER = 2;
    private String path_;
    public boolean hasPath() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public String getPath() {
      return path_;
    }
    public ByteString getPathBytes() {
      return ByteString.copyFromUtf8(path_);
    }
    private void setPath(String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      path_ = value;
    }

    private void setPathBytes(ByteString value) {
      path_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    private void clearPath() {
      bitField0_ &= ~0x00000002;
      path_ = getDefaultInstance().getPath();
    }

    public static PbPFtpOperation parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbPFtpOperation parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbPFtpOperation parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbPFtpOperation parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PbPFtpOperation parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbPFtpOperation parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PbPFtpOperation parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbPFtpOperation parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PbPFtpOperation parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PbPFtpOperation parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbPFtpOperation parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PbPFtpOperation parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PbPFtpOperation prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private byte memoizedIsInitialized = 2;

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PbPFtpOperation();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "command_",
              Command.internalGetVerifier(),
              "path_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u150c" +
                "\u0000\u0002\u1508\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PbPFtpOperation> parser = PARSER;
          if (parser == null) {
            synchronized (PbPFtpOperation.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PbPFtpOperation>(DEFAULT_INSTANCE);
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


    public static PbPFtpOperation getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final PbPFtpOperation DEFAULT_INSTANCE;
    static {
      PbPFtpOperation defaultInstance = new PbPFtpOperation();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PbPFtpOperation.class, defaultInstance);
    }

    public static Parser<PbPFtpOperation> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code PbPFtpOperation}
     */
    public  static final class Builder extends
        GeneratedMessageLite.Builder<
          PbPFtpOperation, Builder> implements
        // @@protoc_insertion_point(builder_implements:PbPFtpOperation)
        PbPFtpOperationOrBuilder {
      // Construct using PbPFtpOperation.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setCommand(Command value) {
        copyOnWrite();
        instance.setCommand(value);
        return this;
      }

      public Builder setPath(String value) {
        copyOnWrite();
        instance.setPath(value);
        return this;
      }

    }
    private static volatile Parser<PbPFtpOperation> PARSER;
  }
  public interface PbPFtpOperationOrBuilder extends MessageLiteOrBuilder {
  }

  public enum PbPFtpQuery
      implements Internal.EnumLite {
    SET_SYSTEM_TIME(1),
    SET_LOCAL_TIME(3),
    GET_LOCAL_TIME(4),
    GET_DISK_SPACE(5),
    REQUEST_START_RECORDING(14),
    REQUEST_STOP_RECORDING(15),
    REQUEST_RECORDING_STATUS(16),
    ;

    public static final int SET_SYSTEM_TIME_VALUE = 1;
    public static final int SET_LOCAL_TIME_VALUE = 3;
    public static final int GET_LOCAL_TIME_VALUE = 4;
    public static final int GET_DISK_SPACE_VALUE = 5;
    public static final int REQUEST_START_RECORDING_VALUE = 14;
    public static final int REQUEST_STOP_RECORDING_VALUE = 15;
    public static final int REQUEST_RECORDING_STATUS_VALUE = 16;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PbPFtpQuery valueOf(int value) {
      return forNumber(value);
    }

    public static PbPFtpQuery forNumber(int value) {
      switch (value) {
        case 1: return SET_SYSTEM_TIME;
        case 3: return SET_LOCAL_TIME;
        case 4: return GET_LOCAL_TIME;
        case 5: return GET_DISK_SPACE;
        case 14: return REQUEST_START_RECORDING;
        case 15: return REQUEST_STOP_RECORDING;
        case 16: return REQUEST_RECORDING_STATUS;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PbPFtpQuery>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        PbPFtpQuery> internalValueMap =
          new Internal.EnumLiteMap<PbPFtpQuery>() {
            @java.lang.Override
            public PbPFtpQuery findValueByNumber(int number) {
              return PbPFtpQuery.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return PbPFtpQueryVerifier.INSTANCE;
    }

    private static final class PbPFtpQueryVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier INSTANCE = new PbPFtpQueryVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return PbPFtpQuery.forNumber(number) != null;
            }
          };

    private final int value;

    private PbPFtpQuery(int value) {
      this.value = value;
    }

  }

  public static final class PbPFtpRequestStartRecordingParams extends
      GeneratedMessageLite<PbPFtpRequestStartRecordingParams, PbPFtpRequestStartRecordingParams.Builder> implements
      PbPFtpRequestStartRecordingParamsOrBuilder {
    private PbPFtpRequestStartRecordingParams() {
      sampleType_ = 1;
      sampleDataIdentifier_ = "";
    }
    public static final int SAMPLE_TYPE_FIELD_NUMBER = 1;
    private int bitField0_;
    private int sampleType_;
    public boolean hasSampleType() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public Types.PbSampleType getSampleType() {
      Types.PbSampleType result = Types.PbSampleType.forNumber(sampleType_);
      return result == null ? Types.PbSampleType.SAMPLE_TYPE_HEART_RATE : result;
    }

    private void setSampleType(Types.PbSampleType value) {
      sampleType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }

    private void clearSampleType() {
      bitField0_ &= ~0x00000001;
      sampleType_ = 1;
    }

    public static final int RECORDING_INTERVAL_FIELD_NUMBER = 2;
    private Types.PbDuration recordingInterval_;
    public boolean hasRecordingInterval() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    public Types.PbDuration getRecordingInterval() {
      return recordingInterval_ == null ? Types.PbDuration.getDefaultInstance() : recordingInterval_;
    }

    private void setRecordingInterval(Types.PbDuration value) {
      value.getClass();
      recordingInterval_ = value;
      bitField0_ |= 0x00000002;
    }

    private void mergeRecordingInterval(Types.PbDuration value) {
      value.getClass();
      if (recordingInterval_ != null && recordingInterval_ != Types.PbDuration.getDefaultInstance()) {
        recordingInterval_ = Types.PbDuration.newBuilder(recordingInterval_).mergeFrom(value).buildPartial();
      } else {
        recordingInterval_ = value;
      }
      bitField0_ |= 0x00000002;
    }

    private void clearRecordingInterval() {
      recordingInterval_ = null;
      bitField0_ &= ~0x00000002;
    }

    public static final int SAMPLE_DATA_IDENTIFIER_FIELD_NUMBER = 3;
    private String sampleDataIdentifier_;
    public boolean hasSampleDataIdentifier() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    public String getSampleDataIdentifier() {
      return sampleDataIdentifier_;
    }

    public ByteString getSampleDataIdentifierBytes() {
      return ByteString.copyFromUtf8(sampleDataIdentifier_);
    }

    private void setSampleDataIdentifier(String value) {
      value.getClass();
      bitField0_ |= 0x00000004;
      sampleDataIdentifier_ = value;
    }

    private void setSampleDataIdentifierBytes(ByteString value) {
      sampleDataIdentifier_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    private void clearSampleDataIdentifier() {
      bitField0_ &= ~0x00000004;
      sampleDataIdentifier_ = getDefaultInstance().getSampleDataIdentifier();
    }

    public static PbPFtpRequestStartRecordingParams parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbPFtpRequestStartRecordingParams parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbPFtpRequestStartRecordingParams parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpRequestStartRecordingParams parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PbPFtpRequestStartRecordingParams prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PbPFtpRequestStartRecordingParams();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "sampleType_",
            Types.PbSampleType.internalGetVerifier(),
            "recordingInterval_",
            "sampleDataIdentifier_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0002\u0001\u150c\u0000\u0002" +
              "\u1509\u0001\u0003\u1008\u0002";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PbPFtpRequestStartRecordingParams> parser = PARSER;
          if (parser == null) {
            synchronized (PbPFtpRequestStartRecordingParams.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PbPFtpRequestStartRecordingParams>(
                        DEFAULT_INSTANCE);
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

    public static PbPFtpRequestStartRecordingParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final PbPFtpRequestStartRecordingParams DEFAULT_INSTANCE;
    static {
      PbPFtpRequestStartRecordingParams defaultInstance = new PbPFtpRequestStartRecordingParams();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PbPFtpRequestStartRecordingParams.class, defaultInstance);
    }
    public static Parser<PbPFtpRequestStartRecordingParams> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code PbPFtpRequestStartRecordingParams}
     */
    public  static final class Builder extends
        GeneratedMessageLite.Builder<
          PbPFtpRequestStartRecordingParams, Builder> implements
        // @@protoc_insertion_point(builder_implements:PbPFtpRequestStartRecordingParams)
        PbPFtpRequestStartRecordingParamsOrBuilder {
      // Construct using PbPFtpRequestStartRecordingParams.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    private static volatile Parser<PbPFtpRequestStartRecordingParams> PARSER;
    private byte memoizedIsInitialized = 2;
  }
  public interface PbPFtpRequestStartRecordingParamsOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class PbPFtpSetLocalTimeParams extends
      GeneratedMessageLite<PbPFtpSetLocalTimeParams, PbPFtpSetLocalTimeParams.Builder> implements
      PbPFtpSetLocalTimeParamsOrBuilder {
    private PbPFtpSetLocalTimeParams() {
    }
    public static final int DATE_FIELD_NUMBER = 1;
    private Types.PbDate date_;
    public boolean hasDate() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public Types.PbDate getDate() {
      return date_ == null ? Types.PbDate.getDefaultInstance() : date_;
    }

    private void setDate(Types.PbDate value) {
      value.getClass();
      date_ = value;
      bitField0_ |= 0x00000001;
    }

    private void mergeDate(Types.PbDate value) {
      value.getClass();
      if (date_ != null && date_ != Types.PbDate.getDefaultInstance()) {
        date_ = Types.PbDate.newBuilder(date_).mergeFrom(value).buildPartial();
      } else {
        date_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearDate() {
      date_ = null;
      bitField0_ &= ~0x00000001;
    }

    public static final int TIME_FIELD_NUMBER = 2;
    private Types.PbTime time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    public Types.PbTime getTime() {
      return time_ == null ? Types.PbTime.getDefaultInstance() : time_;
    }

    private void setTime(Types.PbTime value) {
      value.getClass();
      time_ = value;
      bitField0_ |= 0x00000002;
    }

    private void mergeTime(Types.PbTime value) {
      value.getClass();
      if (time_ != null && time_ != Types.PbTime.getDefaultInstance()) {
        time_ = Types.PbTime.newBuilder(time_).mergeFrom(value).buildPartial();
      } else {
        time_ = value;
      }
      bitField0_ |= 0x00000002;
    }

    private void clearTime() {
      time_ = null;
      bitField0_ &= ~0x00000002;
    }

    public static final int TZ_OFFSET_FIELD_NUMBER = 3;
    private int tzOffset_;
    public boolean hasTzOffset() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    public int getTzOffset() {
      return tzOffset_;
    }

    private void setTzOffset(int value) {
      bitField0_ |= 0x00000004;
      tzOffset_ = value;
    }

    private void clearTzOffset() {
      bitField0_ &= ~0x00000004;
      tzOffset_ = 0;
    }

    public static PbPFtpSetLocalTimeParams parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbPFtpSetLocalTimeParams parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbPFtpSetLocalTimeParams parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpSetLocalTimeParams parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PbPFtpSetLocalTimeParams prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PbPFtpSetLocalTimeParams();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "date_",
            "time_",
            "tzOffset_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0002\u0001\u1509\u0000\u0002" +
              "\u1509\u0001\u0003\u1004\u0002";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PbPFtpSetLocalTimeParams> parser = PARSER;
          if (parser == null) {
            synchronized (PbPFtpSetLocalTimeParams.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PbPFtpSetLocalTimeParams>(
                        DEFAULT_INSTANCE);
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

    public static PbPFtpSetLocalTimeParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final PbPFtpSetLocalTimeParams DEFAULT_INSTANCE;
    static {
      PbPFtpSetLocalTimeParams defaultInstance = new PbPFtpSetLocalTimeParams();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PbPFtpSetLocalTimeParams.class, defaultInstance);
    }
    public static Parser<PbPFtpSetLocalTimeParams> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code PbPFtpSetLocalTimeParams}
     */
    public  static final class Builder extends
        GeneratedMessageLite.Builder<
          PbPFtpSetLocalTimeParams, Builder> implements
        // @@protoc_insertion_point(builder_implements:PbPFtpSetLocalTimeParams)
        PbPFtpSetLocalTimeParamsOrBuilder {
      // Construct using PbPFtpSetLocalTimeParams.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    private static volatile Parser<PbPFtpSetLocalTimeParams> PARSER;
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
  }
  public interface PbPFtpSetLocalTimeParamsOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class PbPFtpSetSystemTimeParams extends
      GeneratedMessageLite<PbPFtpSetSystemTimeParams, PbPFtpSetSystemTimeParams.Builder> implements
      PbPFtpSetSystemTimeParamsOrBuilder {
    private PbPFtpSetSystemTimeParams() {
    }
    public static final int DATE_FIELD_NUMBER = 1;
    private Types.PbDate date_;
    public boolean hasDate() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    public Types.PbDate getDate() {
      return date_ == null ? Types.PbDate.getDefaultInstance() : date_;
    }

    private void setDate(Types.PbDate value) {
      value.getClass();
      date_ = value;
      bitField0_ |= 0x00000001;
    }

    private void mergeDate(Types.PbDate value) {
      value.getClass();
      if (date_ != null && date_ != Types.PbDate.getDefaultInstance()) {
        date_ = Types.PbDate.newBuilder(date_).mergeFrom(value).buildPartial();
      } else {
        date_ = value;
      }
      bitField0_ |= 0x00000001;
    }

    private void clearDate() {
      date_ = null;
      bitField0_ &= ~0x00000001;
    }

    public static final int TIME_FIELD_NUMBER = 2;
    private Types.PbTime time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    public Types.PbTime getTime() {
      return time_ == null ? Types.PbTime.getDefaultInstance() : time_;
    }

    private void setTime(Types.PbTime value) {
      value.getClass();
      time_ = value;
      bitField0_ |= 0x00000002;
    }

    private void mergeTime(Types.PbTime value) {
      value.getClass();
      if (time_ != null && time_ != Types.PbTime.getDefaultInstance()) {
        time_ = Types.PbTime.newBuilder(time_).mergeFrom(value).buildPartial();
      } else {
        time_ = value;
      }
      bitField0_ |= 0x00000002;
    }

    private void clearTime() {
      time_ = null;
      bitField0_ &= ~0x00000002;
    }

    public static final int TRUSTED_FIELD_NUMBER = 3;
    private boolean trusted_;
    public boolean hasTrusted() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    public boolean getTrusted() {
      return trusted_;
    }

    private void setTrusted(boolean value) {
      bitField0_ |= 0x00000004;
      trusted_ = value;
    }

    private void clearTrusted() {
      bitField0_ &= ~0x00000004;
      trusted_ = false;
    }

    public static PbPFtpSetSystemTimeParams parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PbPFtpSetSystemTimeParams parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PbPFtpSetSystemTimeParams parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PbPFtpSetSystemTimeParams parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PbPFtpSetSystemTimeParams prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PbPFtpSetSystemTimeParams();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "date_",
            "time_",
            "trusted_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u1509\u0000\u0002" +
              "\u1509\u0001\u0003\u1507\u0002";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PbPFtpSetSystemTimeParams> parser = PARSER;
          if (parser == null) {
            synchronized (PbPFtpSetSystemTimeParams.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PbPFtpSetSystemTimeParams>(
                        DEFAULT_INSTANCE);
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

    public static PbPFtpSetSystemTimeParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final PbPFtpSetSystemTimeParams DEFAULT_INSTANCE;
    static {
      PbPFtpSetSystemTimeParams defaultInstance = new PbPFtpSetSystemTimeParams();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PbPFtpSetSystemTimeParams.class, defaultInstance);
    }
    public static Parser<PbPFtpSetSystemTimeParams> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code PbPFtpSetSystemTimeParams}
     */
    public  static final class Builder extends
        GeneratedMessageLite.Builder<
          PbPFtpSetSystemTimeParams, Builder> implements
        // @@protoc_insertion_point(builder_implements:PbPFtpSetSystemTimeParams)
        PbPFtpSetSystemTimeParamsOrBuilder {
      // Construct using PbPFtpSetSystemTimeParams.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    private static volatile Parser<PbPFtpSetSystemTimeParams> PARSER;
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
  }
  public interface PbPFtpSetSystemTimeParamsOrBuilder extends MessageLiteOrBuilder {
  }
}
