/*
 * Decides whether a fence's schedule is active now. isActive stores the current time in today,
 * then requires three things: it lies strictly between startDate and endDate, it falls within the
 * minute-of-day window, and its weekday flag in days is '1'. days is read as a seven-character
 * string indexed from Monday at 0 to Sunday at 6.
 */
package com.prirevio.ubika.platform.fences.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeActivityStatus implements Serializable {
	private static final long serialVersionUID = -2711518501706533386L;
	/**
	 * Indexes into days, Monday first, unlike Calendar's DAY_OF_WEEK constants. The switch maps
	 * between the two.
	 */
	private static final int FENCE_MONDAY = 0;
	private static final int FENCE_TUESDAY = 1;
	private static final int FENCE_WEDNESDAY = 2;
	private static final int FENCE_THURSDAY = 3;
	private static final int FENCE_FRIDAY = 4;
	private static final int FENCE_SATURDAY = 5;
	private static final int FENCE_SUNDAY = 6;

	private String days;
	private Date startDate;
	private Date endDate;
	/**
	 * Set only by isActive. The private checks read it, so they depend on isActive running first.
	 */
	private Date today;
	private int startMinutes;
	private int endMinutes;

	private boolean isCurrentMinutesValid() {
		// An endMinutes of 0 turns the time-of-day check off, so any time passes.
		if (endMinutes == 0) {
			return true;
		}
		// For example, 09:30 gives 570. With a window from 480 to 1020 it passes; both bounds are
		// inclusive.
		Integer timeMinutes = (today.getHours() * 60) + today.getMinutes();

		return !(timeMinutes < startMinutes || timeMinutes > endMinutes);

	}

	private boolean isDateValid() {
		// Both comparisons are strict. An endDate parsed from yyyyMMdd is midnight, so the whole
		// end day itself already fails.
		return today.after(startDate) && today.before(endDate);
	}

	private boolean isDayOfWeekValid() {
		boolean valid = false;

		// The weekday comes from a fresh Calendar, not from today.
		switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			valid = days.charAt(FENCE_MONDAY) == '1';
			break;
		case Calendar.TUESDAY:
			valid = days.charAt(FENCE_TUESDAY) == '1';
			break;

		case Calendar.WEDNESDAY:
			valid = days.charAt(FENCE_WEDNESDAY) == '1';
			break;

		case Calendar.THURSDAY:
			valid = days.charAt(FENCE_THURSDAY) == '1';
			break;

		case Calendar.FRIDAY:
			valid = days.charAt(FENCE_FRIDAY) == '1';
			break;

		case Calendar.SATURDAY:
			valid = days.charAt(FENCE_SATURDAY) == '1';
			break;

		case Calendar.SUNDAY:
			valid = days.charAt(FENCE_SUNDAY) == '1';
			break;

		default:
			break;
		}

		return valid;
	}

	public String getDays() {
		return days;
	}

	public List<Integer> getDaysOfWeek() {
		List<Integer> list = new ArrayList<Integer>();
		// Returns the indexes of the '1' flags, Monday as 0. A days string shorter than seven
		// characters throws StringIndexOutOfBoundsException.
		for (int i = 0; i < 7; i++) {
			if (days.charAt(i) == '1') {
				list.add(i);
			}
		}
		return list;
	}

	public Date getEndDate() {
		return endDate;
	}

	public int getEndMinutes() {
		return endMinutes;
	}

	public Date getStartDate() {
		return startDate;
	}

	public int getStartMinutes() {
		return startMinutes;
	}

	public Boolean isActive() {
		today = new Date();
		
		// The && chain short-circuits, so the minute and weekday checks run only after the date
		// check passes.
		return isDateValid() && isCurrentMinutesValid() && isDayOfWeekValid();
	}

	public void setDays(String days) {
		this.days = days;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setEndMinutes(int endMinutes) {
		this.endMinutes = endMinutes;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setStartMinutes(int startMinutes) {
		this.startMinutes = startMinutes;
	}

}
