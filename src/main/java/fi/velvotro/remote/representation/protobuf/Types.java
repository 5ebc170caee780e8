package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GoogleDescriptorProtos;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;

public final class Types {

    // Field option extension (number 50000) that tags a field with its PbDataType.
    public static final GeneratedMessageLite.GeneratedExtension<GoogleDescriptorProtos.FieldOptions, PbDataType> dataTypeOption =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    GoogleDescriptorProtos.FieldOptions.getDefaultInstance(),
                    PbDataType.UNDEFINED,
                    null,
                    PbDataType.internalGetValueMap(),
                    50000,
                    WireFormat.FieldType.ENUM,
                    PbDataType.class);

    private Types() {
    }

    public enum PbDataType
            implements com.google.protobuf.Internal.EnumLite {
        UNDEFINED(0),
        INHERITED(1),
        ENUM(2),
        MILLIS(3),
        SECOND(4),
        MINUTE(5),
        HOUR(6),
        HOURS(7),
        DAY(8),
        MONTH(9),
        YEAR(10),
        HEARTRATE(20),
        TIME_ZONE_OFFSET(66),
        ;

        public static final int UNDEFINED_VALUE = 0;
        public static final int INHERITED_VALUE = 1;
        public static final int ENUM_VALUE = 2;
        public static final int MILLIS_VALUE = 3;
        public static final int SECOND_VALUE = 4;
        public static final int MINUTE_VALUE = 5;
        public static final int HOUR_VALUE = 6;
        public static final int HOURS_VALUE = 7;
        public static final int DAY_VALUE = 8;
        public static final int MONTH_VALUE = 9;
        public static final int YEAR_VALUE = 10;
        public static final int HEARTRATE_VALUE = 20;
        public static final int TIME_ZONE_OFFSET_VALUE = 66;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PbDataType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @return The enum associated with the given numeric wire value, or null if no value match found.
         */
        public static PbDataType forNumber(int value) {
            switch (value) {
                case 0:
                    return UNDEFINED;
                case 1:
                    return INHERITED;
                case 2:
                    return ENUM;
                case 3:
                    return MILLIS;
                case 4:
                    return SECOND;
                case 5:
                    return MINUTE;
                case 6:
                    return HOUR;
                case 7:
                    return HOURS;
                case 8:
                    return DAY;
                case 9:
                    return MONTH;
                case 10:
                    return YEAR;
                case 20:
                    return HEARTRATE;
                case 66:
                    return TIME_ZONE_OFFSET;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<PbDataType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                PbDataType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<PbDataType>() {
                    public PbDataType findValueByNumber(int number) {
                        return PbDataType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return PbDataTypeVerifier.INSTANCE;
        }

        private static final class PbDataTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new PbDataTypeVerifier();

            public boolean isInRange(int number) {
                return PbDataType.forNumber(number) != null;
            }
        }

        private final int value;

        private PbDataType(int value) {
            this.value = value;
        }
    }

    public enum PbSampleType
            implements com.google.protobuf.Internal.EnumLite {
        SAMPLE_TYPE_HEART_RATE(1),
        SAMPLE_TYPE_RR_INTERVAL(16),
        ;

        public static final int SAMPLE_TYPE_HEART_RATE_VALUE = 1;
        public static final int SAMPLE_TYPE_RR_INTERVAL_VALUE = 16;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PbSampleType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @return The enum associated with the given numeric wire value, or null if no value match found.
         */
        public static PbSampleType forNumber(int value) {
            switch (value) {
                case 1:
                    return SAMPLE_TYPE_HEART_RATE;
                case 16:
                    return SAMPLE_TYPE_RR_INTERVAL;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<PbSampleType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                PbSampleType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<PbSampleType>() {
                    public PbSampleType findValueByNumber(int number) {
                        return PbSampleType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return PbSampleTypeVerifier.INSTANCE;
        }

        private static final class PbSampleTypeVerifier implements com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new PbSampleTypeVerifier();

            public boolean isInRange(int number) {
                return PbSampleType.forNumber(number) != null;
            }
        }

        private final int value;

        private PbSampleType(int value) {
            this.value = value;
        }
    }

    public interface PbDateOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class PbDate extends
            GeneratedMessageLite<
                    PbDate, PbDate.Builder> implements
            PbDateOrBuilder {
        private PbDate() {
        }

        private int bitField0_;
        // 2 = not yet checked
        private byte memoizedIsInitialized = 2;

        public static final int YEAR_FIELD_NUMBER = 1;
        private int year_;

        public boolean hasYear() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public int getYear() {
            return year_;
        }

        private void setYear(int value) {
            bitField0_ |= 0x00000001;
            year_ = value;
        }

        private void clearYear() {
            bitField0_ = (bitField0_ & ~0x00000001);
            year_ = 0;
        }

        public static final int MONTH_FIELD_NUMBER = 2;
        private int month_;

        public boolean hasMonth() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public int getMonth() {
            return month_;
        }

        private void setMonth(int value) {
            bitField0_ |= 0x00000002;
            month_ = value;
        }

        private void clearMonth() {
            bitField0_ = (bitField0_ & ~0x00000002);
            month_ = 0;
        }

        public static final int DAY_FIELD_NUMBER = 3;
        private int day_;

        public boolean hasDay() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public int getDay() {
            return day_;
        }

        private void setDay(int value) {
            bitField0_ |= 0x00000004;
            day_ = value;
        }

        private void clearDay() {
            bitField0_ = (bitField0_ & ~0x00000004);
            day_ = 0;
        }

        public static PbDate parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbDate parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbDate parseFrom(
                ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbDate parseFrom(
                ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbDate parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbDate parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbDate parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbDate parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbDate parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PbDate parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbDate parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbDate parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PbDate prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PbDate, Builder> implements
                PbDateOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setYear(int value) {
                copyOnWrite();
                instance.setYear(value);
                return this;
            }

            public Builder clearYear() {
                copyOnWrite();
                instance.clearYear();
                return this;
            }


            public Builder setMonth(int value) {
                copyOnWrite();
                instance.setMonth(value);
                return this;
            }

            public Builder clearMonth() {
                copyOnWrite();
                instance.clearMonth();
                return this;
            }


            public Builder setDay(int value) {
                copyOnWrite();
                instance.setDay(value);
                return this;
            }

            public Builder clearDay() {
                copyOnWrite();
                instance.clearDay();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PbDate();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "year_",
                            "month_",
                            "day_",
                    };
                    String info =
                            "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u150b\0\u0002\u150b\u0001\u0003\u150b\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<PbDate> parser = PARSER;
                    if (parser == null) {
                        synchronized (PbDate.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<PbDate>(DEFAULT_INSTANCE);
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


        private static final PbDate DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PbDate();
            GeneratedMessageLite.registerDefaultInstance(
                    PbDate.class, DEFAULT_INSTANCE);
        }

        public static PbDate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<PbDate> PARSER;

        public static com.google.protobuf.Parser<PbDate> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface PbTimeOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class PbTime extends
            GeneratedMessageLite<
                    PbTime, PbTime.Builder> implements
            PbTimeOrBuilder {
        private PbTime() {
        }

        public static final int HOUR_FIELD_NUMBER = 1;
        private int hour_;

        public boolean hasHour() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public int getHour() {
            return hour_;
        }

        private void setHour(int value) {
            bitField0_ |= 0x00000001;
            hour_ = value;
        }

        private void clearHour() {
            bitField0_ = (bitField0_ & ~0x00000001);
            hour_ = 0;
        }

        public static final int MINUTE_FIELD_NUMBER = 2;
        private int minute_;

        public boolean hasMinute() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public int getMinute() {
            return minute_;
        }

        private void setMinute(int value) {
            bitField0_ |= 0x00000002;
            minute_ = value;
        }

        private void clearMinute() {
            bitField0_ = (bitField0_ & ~0x00000002);
            minute_ = 0;
        }

        public static final int SECONDS_FIELD_NUMBER = 3;
        private int seconds_;

        public boolean hasSeconds() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public int getSeconds() {
            return seconds_;
        }

        private void setSeconds(int value) {
            bitField0_ |= 0x00000004;
            seconds_ = value;
        }

        private void clearSeconds() {
            bitField0_ = (bitField0_ & ~0x00000004);
            seconds_ = 0;
        }

        public static final int MILLIS_FIELD_NUMBER = 4;
        private int millis_;

        public boolean hasMillis() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public int getMillis() {
            return millis_;
        }

        private void setMillis(int value) {
            bitField0_ |= 0x00000008;
            millis_ = value;
        }

        private void clearMillis() {
            bitField0_ = (bitField0_ & ~0x00000008);
            millis_ = 0;
        }

        private int bitField0_;
        // 2 = not yet checked
        private byte memoizedIsInitialized = 2;

        public static PbTime parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbTime parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbTime parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbTime parseFrom(
                ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbTime parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbTime parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbTime parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbTime parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbTime parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PbTime parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbTime parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbTime parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PbTime prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PbTime, Builder> implements
                PbTimeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setHour(int value) {
                copyOnWrite();
                instance.setHour(value);
                return this;
            }

            public Builder clearHour() {
                copyOnWrite();
                instance.clearHour();
                return this;
            }


            public Builder setMinute(int value) {
                copyOnWrite();
                instance.setMinute(value);
                return this;
            }

            public Builder clearMinute() {
                copyOnWrite();
                instance.clearMinute();
                return this;
            }


            public Builder setSeconds(int value) {
                copyOnWrite();
                instance.setSeconds(value);
                return this;
            }

            public Builder clearSeconds() {
                copyOnWrite();
                instance.clearSeconds();
                return this;
            }


            public Builder setMillis(int value) {
                copyOnWrite();
                instance.setMillis(value);
                return this;
            }

            public Builder clearMillis() {
                copyOnWrite();
                instance.clearMillis();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PbTime();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "hour_",
                            "minute_",
                            "seconds_",
                            "millis_",
                    };
                    String info =
                            "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0003\u0001\u150b\0\u0002\u150b\u0001\u0003\u150b\u0002\u0004\u100b\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<PbTime> parser = PARSER;
                    if (parser == null) {
                        synchronized (PbTime.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<PbTime>(DEFAULT_INSTANCE);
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


        private static final PbTime DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PbTime();
            GeneratedMessageLite.registerDefaultInstance(
                    PbTime.class, DEFAULT_INSTANCE);
        }

        public static PbTime getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<PbTime> PARSER;

        public static com.google.protobuf.Parser<PbTime> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface PbSystemDateTimeOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class PbSystemDateTime extends
            GeneratedMessageLite<
                    PbSystemDateTime, PbSystemDateTime.Builder> implements
            PbSystemDateTimeOrBuilder {
        private PbSystemDateTime() {
        }

        public static final int DATE_FIELD_NUMBER = 1;
        private PbDate date_;

        public boolean hasDate() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public PbDate getDate() {
            return date_ == null ? PbDate.getDefaultInstance() : date_;
        }

        private void setDate(PbDate value) {
            value.getClass();
            date_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeDate(PbDate value) {
            value.getClass();
            if (date_ != null &&
                    date_ != PbDate.getDefaultInstance()) {
                date_ =
                        PbDate.newBuilder(date_).mergeFrom(value).buildPartial();
            } else {
                date_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearDate() {
            date_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int TIME_FIELD_NUMBER = 2;
        private PbTime time_;

        public boolean hasTime() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public PbTime getTime() {
            return time_ == null ? PbTime.getDefaultInstance() : time_;
        }

        private void setTime(PbTime value) {
            value.getClass();
            time_ = value;
            bitField0_ |= 0x00000002;
        }

        private void mergeTime(PbTime value) {
            value.getClass();
            if (time_ != null &&
                    time_ != PbTime.getDefaultInstance()) {
                time_ =
                        PbTime.newBuilder(time_).mergeFrom(value).buildPartial();
            } else {
                time_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        private void clearTime() {
            time_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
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
            bitField0_ = (bitField0_ & ~0x00000004);
            trusted_ = false;
        }

        private int bitField0_;
        // 2 = not yet checked
        private byte memoizedIsInitialized = 2;

        public static PbSystemDateTime parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbSystemDateTime parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbSystemDateTime parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbSystemDateTime parseFrom(
                ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbSystemDateTime parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbSystemDateTime parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbSystemDateTime parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbSystemDateTime parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbSystemDateTime parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PbSystemDateTime parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbSystemDateTime parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbSystemDateTime parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PbSystemDateTime prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PbSystemDateTime, Builder> implements
                PbSystemDateTimeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setDate(PbDate value) {
                copyOnWrite();
                instance.setDate(value);
                return this;
            }

            public Builder mergeDate(PbDate value) {
                copyOnWrite();
                instance.mergeDate(value);
                return this;
            }

            public Builder clearDate() {
                copyOnWrite();
                instance.clearDate();
                return this;
            }

            public Builder setTime(PbTime value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }

            public Builder mergeTime(PbTime value) {
                copyOnWrite();
                instance.mergeTime(value);
                return this;
            }

            public Builder clearTime() {
                copyOnWrite();
                instance.clearTime();
                return this;
            }

            public Builder setTrusted(boolean value) {
                copyOnWrite();
                instance.setTrusted(value);
                return this;
            }

            public Builder clearTrusted() {
                copyOnWrite();
                instance.clearTrusted();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PbSystemDateTime();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "date_",
                            "time_",
                            "trusted_",
                    };
                    String info =
                            "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u1509\0\u0002\u1509\u0001\u0003\u1507\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<PbSystemDateTime> parser = PARSER;
                    if (parser == null) {
                        synchronized (PbSystemDateTime.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<PbSystemDateTime>(DEFAULT_INSTANCE);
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


        private static final PbSystemDateTime DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PbSystemDateTime();
            GeneratedMessageLite.registerDefaultInstance(
                    PbSystemDateTime.class, DEFAULT_INSTANCE);
        }

        public static PbSystemDateTime getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<PbSystemDateTime> PARSER;

        public static com.google.protobuf.Parser<PbSystemDateTime> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface PbDurationOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class PbDuration extends
            GeneratedMessageLite<
                    PbDuration, PbDuration.Builder> implements
            PbDurationOrBuilder {
        private PbDuration() {
        }

        public static final int HOURS_FIELD_NUMBER = 1;
        private int hours_;

        public boolean hasHours() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public int getHours() {
            return hours_;
        }

        private void setHours(int value) {
            bitField0_ |= 0x00000001;
            hours_ = value;
        }

        private void clearHours() {
            bitField0_ = (bitField0_ & ~0x00000001);
            hours_ = 0;
        }

        public static final int MINUTES_FIELD_NUMBER = 2;
        private int minutes_;

        public boolean hasMinutes() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public int getMinutes() {
            return minutes_;
        }

        private void setMinutes(int value) {
            bitField0_ |= 0x00000002;
            minutes_ = value;
        }

        private void clearMinutes() {
            bitField0_ = (bitField0_ & ~0x00000002);
            minutes_ = 0;
        }

        public static final int SECONDS_FIELD_NUMBER = 3;
        private int seconds_;

        public boolean hasSeconds() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public int getSeconds() {
            return seconds_;
        }

        private void setSeconds(int value) {
            bitField0_ |= 0x00000004;
            seconds_ = value;
        }

        private void clearSeconds() {
            bitField0_ = (bitField0_ & ~0x00000004);
            seconds_ = 0;
        }

        public static final int MILLIS_FIELD_NUMBER = 4;
        private int millis_;

        public boolean hasMillis() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        public int getMillis() {
            return millis_;
        }

        private void setMillis(int value) {
            bitField0_ |= 0x00000008;
            millis_ = value;
        }

        private void clearMillis() {
            bitField0_ = (bitField0_ & ~0x00000008);
            millis_ = 0;
        }

        private int bitField0_;

        public static PbDuration parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbDuration parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbDuration parseFrom(ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbDuration parseFrom(
                ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbDuration parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PbDuration parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PbDuration parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbDuration parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbDuration parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PbDuration parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PbDuration parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PbDuration parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PbDuration prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PbDuration, Builder> implements
                PbDurationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public Builder setHours(int value) {
                copyOnWrite();
                instance.setHours(value);
                return this;
            }

            public Builder clearHours() {
                copyOnWrite();
                instance.clearHours();
                return this;
            }


            public Builder setMinutes(int value) {
                copyOnWrite();
                instance.setMinutes(value);
                return this;
            }

            public Builder clearMinutes() {
                copyOnWrite();
                instance.clearMinutes();
                return this;
            }


            public Builder setSeconds(int value) {
                copyOnWrite();
                instance.setSeconds(value);
                return this;
            }

            public Builder clearSeconds() {
                copyOnWrite();
                instance.clearSeconds();
                return this;
            }


            public Builder setMillis(int value) {
                copyOnWrite();
                instance.setMillis(value);
                return this;
            }

            public Builder clearMillis() {
                copyOnWrite();
                instance.clearMillis();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PbDuration();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "hours_",
                            "minutes_",
                            "seconds_",
                            "millis_",
                    };
                    String info =
                            "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u100b\0\u0002\u100b\u0001\u0003\u100b\u0002\u0004\u100b\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<PbDuration> parser = PARSER;
                    if (parser == null) {
                        synchronized (PbDuration.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<PbDuration>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return Byte.valueOf((byte) 1);
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final PbDuration DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PbDuration();
            GeneratedMessageLite.registerDefaultInstance(
                    PbDuration.class, DEFAULT_INSTANCE);
        }

        public static PbDuration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<PbDuration> PARSER;

        public static com.google.protobuf.Parser<PbDuration> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
