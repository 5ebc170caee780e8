/*
 * Keeps a live table of call members keyed by member id and applies incoming conversation events
 * to it. handleEvent sends member, media and leg-status events to handlers. Each handler looks the
 * member up by id, changes it in place and then tells the listener what kind of change happened.
 * conversationExpired marks every member expired. myMember points at the table entry whose user id
 * matches currentUser. The table, the current user and myMember go into a Parcel and come back out
 * of it, but the listener does not.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class NexmoCallMemberSynchronizer implements NexmoMemberSyncronizerListener, Serializable, Parcelable {

    /**
     * Parcel uses this to rebuild instances by calling the Parcel constructor below.
     */
    public static final Creator<NexmoCallMemberSynchronizer> CREATOR = new Creator<NexmoCallMemberSynchronizer>() {
        @Override
        public NexmoCallMemberSynchronizer createFromParcel(Parcel in) {
            return new NexmoCallMemberSynchronizer(in);
        }

        @Override
        public NexmoCallMemberSynchronizer[] newArray(int size) {
            return new NexmoCallMemberSynchronizer[size];
        }
    };

    private final static String TAG = NexmoCallMemberSynchronizer.class.getName();
    private final NexmoUser currentUser;
    /**
     * Member id to member object, and the only source for getAllMembers; an id seen twice keeps
     * only the latest object.
     */
    private final HashMap<String, NexmoMemberImpl> membersMapper = new HashMap<>();
    /**
     * Points at an object held in membersMapper, so updates made through the map show through
     * getMyMember; null until a member of currentUser is added.
     */
    private NexmoMemberImpl myMember;
    /**
     * Left null by the Parcel constructor, which is why every notification checks it first.
     */
    private NexmoCallMemberSyncronizerListener callMemberSyncronizerListener;

    /**
     * Reads fields in the same order writeToParcel wrote them: user, own member, then the map.
     */
    NexmoCallMemberSynchronizer(Parcel in) {
        currentUser = in.readParcelable(NexmoUser.class.getClassLoader());
        myMember = in.readParcelable(NexmoMember.class.getClassLoader());
        in.readMap(membersMapper, NexmoMember.class.getClassLoader());
        // Reading myMember yields a separate copy from the one inside the map, so it is swapped
        // for the map's instance to keep both references on one object.
        if (myMember != null && membersMapper.containsKey(myMember.getMemberId())) {
            myMember = membersMapper.get(myMember.getMemberId());
        }
    }

    NexmoCallMemberSynchronizer(@Nullable NexmoUser currentUser, @Nullable Collection<Member> members, @NonNull NexmoCallMemberSyncronizerListener callMemberSyncronizerListener) {
        this.callMemberSyncronizerListener = callMemberSyncronizerListener;
        this.currentUser = currentUser;

        if (members != null) {
            for (Member member : members) {
                addMember(new NexmoMemberImpl(member));
            }
        }
    }

    /**
     * myMember is only set when currentUser is known and its id equals the member's user id;
     * otherwise the member is just stored.
     */
    private void addMember(NexmoMemberImpl nexmoMember) {
        if (currentUser != null && currentUser.getId().equals(nexmoMember.getUser().getId())) {
            myMember = nexmoMember;
        }
        membersMapper.put(nexmoMember.getMemberId(), nexmoMember);
    }

    private void handleLegEvent(LegStatusEvent legEvent) {
        Log.d(TAG, TAG + ":handleLegEvent legEvent:" + legEvent);

        // Leg events for an id not yet in the table are dropped after logging, with no
        // notification.
        NexmoMemberImpl member = membersMapper.get(legEvent.getFromMemberId());
        if (member == null) {
            Log.d(TAG, TAG + ":handleLegEvent member is null");
            return;
        }

        member.updateChannel(legEvent.getCurrent());
        if (callMemberSyncronizerListener != null) {
            callMemberSyncronizerListener.onMemberUpdated(member, null, NexmoMemberUpdatedType.Leg);
        }
    }

    private void handleMediaEvent(Event event) {
        Log.d(TAG, TAG + ":handleMediaEvent Event:" + event);

        NexmoMemberImpl member = membersMapper.get(event.getFromMemberId());
        if (member == null) {
            Log.d(TAG, TAG + ":handleMediaEvent member is null");
            return;
        }
        // A MediaEvent replaces all three flags at once, with enabled true only for
        // MEDIA_STATE_ENABLE.
        if (event instanceof MediaEvent) {
            MediaEvent mediaEvent = (MediaEvent) event;
            member.updateMedia(mediaEvent.getMediaState() == EMediaState.MEDIA_STATE_ENABLE, mediaEvent.isMuted(), mediaEvent.isEarmuffed());
        }
        // A MediaActionEvent changes one flag and keeps the others: SUSPEND sets muted, any other
        // type sets earmuffed, and ON means true. Example: muted=false, earmuffed=true plus
        // SUSPEND/ON gives muted=true, earmuffed=true.
        if (event instanceof MediaActionEvent) {
            MediaActionEvent mediaEvent = (MediaActionEvent) event;
            boolean isMuted = member.getMedia().isMuted();
            boolean isEarmuffed = member.getMedia().isEarmuffed();
            if (mediaEvent.getMediaActionEventType() == EMediaActionEventType.SUSPEND) {
                isMuted = EMediaActionState.ON == mediaEvent.getState();
            } else {
                isEarmuffed = EMediaActionState.ON == mediaEvent.getState();
            }
            member.updateMedia(member.getMedia().isEnabled(), isMuted, isEarmuffed);
        }

        // Listeners are notified even when the flags end up unchanged.
        if (callMemberSyncronizerListener != null) {
            callMemberSyncronizerListener.onMemberUpdated(member, null, NexmoMemberUpdatedType.Media);
        }
    }

    private void handleMemberEvent(MemberEvent memberEvent) {
        Log.d(TAG, TAG + ":handleMemberEvent memberEvent:" + memberEvent);

        // Unlike leg and media events, a member event for an unknown id creates the member, which
        // can also make it myMember.
        NexmoMemberImpl member = membersMapper.get(memberEvent.getMemberId());
        if (member == null) {
            member = new NexmoMemberImpl(memberEvent);
            addMember(member);
        } else {
            member.updateState(memberEvent);
        }
        if (callMemberSyncronizerListener != null) {
            // Only state updates pass the event's client reference on; leg and media updates pass
            // null.
            callMemberSyncronizerListener.onMemberUpdated(member, memberEvent.getClientReference(), NexmoMemberUpdatedType.State);
        }
    }

    @Override
    public void conversationExpired() {
        // Each member is marked expired and reported as a Leg update, one notification per member.
        for (Map.Entry<String, NexmoMemberImpl> entry : membersMapper.entrySet()) {
            entry.getValue().updateExpired();
            if (callMemberSyncronizerListener != null) {
                callMemberSyncronizerListener.onMemberUpdated(entry.getValue(), null, NexmoMemberUpdatedType.Leg);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoCallMemberSynchronizer that = (NexmoCallMemberSynchronizer) o;
        // Equality ignores currentUser and myMember; hashCode below uses the same two fields to
        // stay consistent.
        return Objects.equals(membersMapper, that.membersMapper) &&
                Objects.equals(callMemberSyncronizerListener, that.callMemberSyncronizerListener);
    }

    List<NexmoMember> getAllMembers() {
        // Returns a new list each call, so callers can change it without touching the table; order
        // follows HashMap iteration, not arrival.
        return new ArrayList<>(membersMapper.values());
    }

    NexmoMember getMyMember() {
        return myMember;
    }

    @Override
    public void handleEvent(Event event) {
        // Casts rely on getType matching the concrete event class; types not listed here are
        // ignored.
        switch (event.getType()) {
            case MEMBER:
                handleMemberEvent((MemberEvent) event);
                break;
            case MEDIA:
            case MEDIA_ACTION:
                handleMediaEvent(event);
                break;
            case LEG_STATUS_UPDATE:
                handleLegEvent((LegStatusEvent) event);
                break;
            default:
                break;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(membersMapper, callMemberSyncronizerListener);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order; the listener is not written.
        dest.writeParcelable(currentUser, flags);
        dest.writeParcelable(myMember, flags);
        dest.writeMap(membersMapper);
    }
}
