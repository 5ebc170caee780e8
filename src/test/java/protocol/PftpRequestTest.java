/*
 * Checks the sensor protocol's protobuf messages by serializing them with toByteArray and reading
 * them back with the generated parseFrom. One test reads a PbSystemDateTime's bytes as
 * PbPFtpSetSystemTimeParams, which passes only while both use the same field numbers and types for
 * date, time and trusted. Another checks that required fields are enforced both by build() and by
 * parsing. The last checks that an extension on FieldOptions survives a round trip when it is
 * registered for parsing. The tests share no state.
 */
package protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GoogleDescriptorProtos;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import fi.velvotro.remote.representation.protobuf.Types;

import org.junit.Test;

/** The sensor protocol's messages are built, written and parsed back; their required fields hold. */
public class PftpRequestTest {

    @Test
    public void operationIsWrittenAndParsedBack() throws Exception {
        PftpRequest.PbPFtpOperation op = PftpRequest.PbPFtpOperation.newBuilder()
                .setCommand(PftpRequest.PbPFtpOperation.Command.PUT)
                .setPath("/U/0/S/")
                .build();

        PftpRequest.PbPFtpOperation back = PftpRequest.PbPFtpOperation.parseFrom(op.toByteArray());

        assertEquals(PftpRequest.PbPFtpOperation.Command.PUT, back.getCommand());
        assertEquals("/U/0/S/", back.getPath());
    }

    @Test
    public void systemDateTimeIsReadAsSetSystemTimeParams() throws Exception {
        Types.PbSystemDateTime dateTime = Types.PbSystemDateTime.newBuilder()
                .setDate(Types.PbDate.newBuilder().setYear(2026).setMonth(12).setDay(14).build())
                .setTime(Types.PbTime.newBuilder().setHour(9).setMinute(30).setSeconds(5).setMillis(250).build())
                .setTrusted(true)
                .build();

        // Protobuf matches fields only by number and wire type, so one message's bytes can be
        // parsed as another message when those agree.
        PftpRequest.PbPFtpSetSystemTimeParams params =
                PftpRequest.PbPFtpSetSystemTimeParams.parseFrom(dateTime.toByteArray());

        assertEquals(2026, params.getDate().getYear());
        assertEquals(14, params.getDate().getDay());
        assertEquals(30, params.getTime().getMinute());
        assertEquals(250, params.getTime().getMillis());
        assertTrue(params.getTrusted());
    }

    @Test
    public void missingRequiredFieldsAreRefused() throws Exception {
        try {
            PftpRequest.PbPFtpOperation.newBuilder().setPath("/U/").build();
            fail("an operation without its command was built");
        } catch (UninitializedMessageException expected) {
        }
        // buildPartial skips the required-field check that build() performs, giving bytes that
        // carry no date and no time.
        byte[] withoutDateAndTime = Types.PbSystemDateTime.newBuilder().buildPartial().toByteArray();
        try {
            PftpRequest.PbPFtpRequestStartRecordingParams.parseFrom(withoutDateAndTime);
            fail("recording parameters without their fields were parsed");
        } catch (InvalidProtocolBufferException expected) {
        }
    }

    @Test
    public void dataTypeOptionTravelsOnFieldOptions() throws Exception {
        GoogleDescriptorProtos.FieldOptions options = GoogleDescriptorProtos.FieldOptions.newBuilder()
                .setExtension(Types.dataTypeOption, Types.PbDataType.HEARTRATE)
                .build();
        // Without this registration, the extension's bytes would be kept as unknown fields, and
        // getExtension would give the default value instead of HEARTRATE.
        ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
        registry.add(Types.dataTypeOption);

        GoogleDescriptorProtos.FieldOptions back =
                GoogleDescriptorProtos.FieldOptions.parseFrom(options.toByteArray(), registry);

        assertEquals(Types.PbDataType.HEARTRATE, back.getExtension(Types.dataTypeOption));
    }
}
