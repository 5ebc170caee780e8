package app.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.qualaroo.QualarooSurveyEventReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A survey event that the sender broadcasts reaches a receiver registered as the app registers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyEventSenderTest {

    @Test
    public void sentEventReachesTheRegisteredReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        QualarooSurveyEventReceiver receiver = new QualarooSurveyEventReceiver() {
            @Override
            public void onSurveyEvent(String alias, int eventType) {
                received.add(alias + ":" + eventType);
            }
        };
        context.registerReceiver(receiver, QualarooSurveyEventReceiver.intentFilter(), Context.RECEIVER_NOT_EXPORTED);

        new SurveyEventSender(context).send(SurveyEvent.ofType3("tools"));
        new SurveyEventSender(context).send(SurveyEvent.ofType1("sales"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("tools:3", "sales:1"), received);
    }

    @Test
    public void eventSurvivesParcelling() {
        Parcel parcel = Parcel.obtain();
        SurveyEvent.ofType2("help").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        SurveyEvent back = SurveyEvent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("help", back.getAlias());
        assertEquals(2, back.getType());
    }
}
