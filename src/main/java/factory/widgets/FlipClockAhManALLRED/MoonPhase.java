/*
 * Computes the Moon's age and signed illuminated percentage for a calendar date. Each public
 * method builds a Calendar at midnight for the given year, zero-based month and day, then calls
 * updateMoon. updateMoon turns that date into a Julian day and runs computeIllumination, which
 * also stores the age in a static field. The public methods read their results from these shared
 * static fields, so each result must be read right after its own updateMoon call.
 */
package factory.widgets.FlipClockAhManALLRED;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public final class MoonPhase {
	/**
	 * Days before each month's first day in a non-leap year, e.g. 59 before March (31 + 28).
	 */
	public static final int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
	public static final int[] gregorianCutover = {1582, 10, 5, 14};
	/**
	 * These hold the calendar, Julian day, illumination and age from the latest updateMoon call;
	 * they are static, so every instance shares them.
	 */
	private static Calendar calendar;
	private static double julianDay;
	private static double illumination;
	private static double moonAge;

    public static int moonAgeDays(final int year, final int month, final int day)
    {
		Calendar qCalendar = Calendar.getInstance();
		// clear() zeroes the time fields, so the Julian day is taken at 00:00 and ends in .5.
		qCalendar.clear();
		qCalendar.set(Calendar.YEAR, year);
		// Month is zero-based, as Calendar expects: 0 is January.
		qCalendar.set(Calendar.MONTH, month );
		qCalendar.set(Calendar.DATE, day );
		
    	MoonPhase moon = new MoonPhase();
        moon.updateMoon(qCalendar);
		// Truncates the age, e.g. 14.76 days gives 14.
		int sdays = (int) MoonPhase.moonAge;
		
		return sdays;
    	
    }
    
    public static String formatMoonAge(int year, final int month, final int day)
    {
		Calendar qCalendar = Calendar.getInstance();
		qCalendar.clear();
		qCalendar.set(Calendar.YEAR, year);
		qCalendar.set(Calendar.MONTH, month );
		qCalendar.set(Calendar.DATE, day );
				
    	MoonPhase moon = new MoonPhase();
        moon.updateMoon(qCalendar);
    	int sdays = (int) MoonPhase.moonAge;
		// Hours and minutes come from the fraction of the age: 14.76 gives 18 h (24 × 0.76 =
		// 18.24) and 14 m (1440 × 0.76 = 1094, mod 60).
		int hours = (int) (24.0 * (MoonPhase.moonAge - Math.floor(MoonPhase.moonAge)));
		int minutes = (int) (1440.0 * (MoonPhase.moonAge - Math.floor(MoonPhase.moonAge))) % 60;
    	return new StringBuilder().append(sdays)
    			.append(" d, ").append(hours).append(" h, ")
    			.append(minutes).append(" m").toString();
    }
    
    public static double illuminationPercent(final int year, final int month, final int day)
    {
		Calendar qCalendar = Calendar.getInstance();
		qCalendar.clear();
		qCalendar.set(Calendar.YEAR, year);
		qCalendar.set(Calendar.MONTH, month );
		qCalendar.set(Calendar.DATE, day );
			
    	MoonPhase moon = new MoonPhase();
        moon.updateMoon(qCalendar);
		// Recomputes from the calendar that updateMoon just stored, which is the one built above.
		final double julianDay = toJulianDay(calendar);
		MoonPhase.julianDay = julianDay;
		double computeIllumination = computeIllumination(julianDay);
		MoonPhase.illumination = computeIllumination;

		// US symbols keep the decimal point a dot, so Double.valueOf can parse the text in any
		// locale; 45.6789 becomes 45.68, and a waning −45.6789 becomes −45.68.
		DecimalFormat twoDForm = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(twoDForm.format(computeIllumination));
    }
    
    // normalize an angle between 0 and 360
    private static double normalizeDegrees(double degrees) {
        // Example: −30 gives −30 − (−1 × 360) = 330, and 725 gives 5.
        return degrees - Math.floor(degrees / 360.0) * 360.0;
    }

    // returns the illuminated percentage (negative while waning) and stores the moon age
    private static double computeIllumination(double julianDay) {
        // number of days since 1980 January 0.0
        final double N = julianDay - 2444238.5;
        final double D2R = Math.PI / 180;

        // mean anomaly of the sun
        final double M = normalizeDegrees(normalizeDegrees(0.9856473320990837 * N) + 278.83354 - 282.596403);

        // solve Kepler's equation for the eccentric anomaly
        final double Mrad = M * D2R;
        // Newton's method on E − 0.016718·sin E = M, starting from E = M; it stops once the
        // residual is at most 1e-06 radians.
        double E = Mrad;
        double delta;
        do {
            delta = E - 0.016718 * Math.sin(E) - Mrad;
            E -= delta / (1.0 - 0.016718 * Math.cos(E));
        } while (Math.abs(delta) - 1e-06 > 0.0);

        // tangent of half the true anomaly; its arctangent is approximated below
        double t = Math.sqrt(1.0340044870138985) * Math.tan(E / 2.0);
        // The approximation below works on t ≥ 0, so the sign is removed here and restored when
        // lambdaSun is built.
        boolean negative;
        if (t < 0.0) {
            t = -t;
            negative = true;
        } else {
            negative = false;
        }
        int steps = 0;
        boolean inverted;
        // For t > 1 it uses atan(t) = π/2 − atan(1/t), which is undone after the sum below.
        if (t > 1.0) {
            t = 1.0 / t;
            inverted = true;
        } else {
            inverted = false;
        }
        // reduce the argument below pi/12, one pi/6 step at a time
        for (; t > 0.2617993877991494; t = (t * 1.7320508075688772 - 1.0) * (1.0 / (1.7320508075688772 + t))) {
            // Each pass applies tan(a − π/6) = (√3·t − 1)/(√3 + t). For example, t = 1 (45°)
            // becomes about 0.268, still above π/12 ≈ 0.2618, so a second pass gives about −0.268
            // and the loop stops.
            steps++;
        }
        final double t2 = t * t;
        // Rational approximation of atan on the reduced range; each counted step then adds π/6
        // back, so t = 1 ends near −0.2618 + 2 × 0.5236 = 0.7854.
        double atan = t * (0.55913709 / (1.4087812 + t2) + 0.60310579 - t2 * 0.05160454);
        for (; steps > 0; steps--) {
            atan += 0.5235987755982988;
        }
        if (inverted) {
            atan = 1.5707963267948966 - atan;
        }

        // ecliptic longitude of the sun
        final double lambdaSun = normalizeDegrees((negative ? -atan : atan) * 57.29577951308232 * 2.0 + 282.596403);

        // mean longitude and mean anomaly of the moon
        final double ml = normalizeDegrees(13.1763966 * N + 64.975464);
        final double mm = normalizeDegrees(ml - 0.1114041 * N - 349.383063);

        // evection and annual equation
        final double evection = 1.2739 * Math.sin((2.0 * (ml - lambdaSun) - mm) * D2R);
        final double annualEquation = 0.1858 * Math.sin(D2R * M);

        // corrected anomaly and corrected longitude of the moon
        final double mmp = mm + evection - annualEquation - Math.sin(M * D2R) * 0.37;
        final double lp = ml + evection + 6.2886 * Math.sin(D2R * mmp) - annualEquation
                + Math.sin(mmp * 2.0 * D2R) * 0.214;

        // The Moon's phase angle, after the variation correction
        final double MoonPhaseAngle = lp + 0.6583 * Math.sin(2.0 * (lp - lambdaSun) * D2R) - lambdaSun;

        // Illuminated share as a percentage: a phase angle of 90° gives 100 × (1 − 0)/2 = 50, and
        // 180° gives 100.
        final double illuminated = 100 * ((1 - Math.cos(D2R * MoonPhaseAngle)) / 2);

        // negative once the phase angle is past 180 degrees (waning)
        double signedIllumination;
        // Past 180°, e.g. at 270°, the result is −50, so callers can tell waning from waxing by
        // the sign.
        if ((0.0 < (normalizeDegrees(MoonPhaseAngle) - 180.0))) {
            signedIllumination = (-illuminated);
        }
        else {
            signedIllumination = illuminated;
        }
        // The age scales the phase angle over a 29.53058868-day cycle: 180° gives about 14.77
        // days.
        MoonPhase.moonAge = (normalizeDegrees(MoonPhaseAngle) / 360.0) * 29.53058868;

        return signedIllumination;
    }

    private static double toJulianDay(final Calendar calendar) {
        final long year = calendar.get(Calendar.YEAR);
        final long month = calendar.get(Calendar.MONTH);
        long y = year;
        // Calendar months are zero-based, so m is the 1-based month; January and February are
        // counted as months 13 and 14 of the year before.
        long m = month + 1;
        final int d = calendar.get(Calendar.DATE);
        final int h = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final int s = calendar.get(Calendar.SECOND);
        if (m <= 2) {
            y -= 1;
            m += 12;
        }
        int b = 0;
        // Gregorian correction from 1582-10-05 on (month is zero-based)
        if ((year > 1582) || ((year == 1582) && ((month > 9) || ((month == 9) && (d >= 5))))) {
            // Worked value for January 2000: y = 1999, a = 19, b = 2 − 19 + 4 = −13.
            final int a = (int) (y / 100);
            b = 2 - a + a / 4;
        }
        // Time of day as a fraction: 12:00:00 gives 43200 / 86400 = 0.5.
        final double dayFraction = (s + 60L * (minute + 60L * h)) / 86400.0;
        // For 2000-01-01 00:00: 2452653 + 428 + 1 − 13 − 1524.5 = 2451544.5, with both casts
        // truncating.
        final double juliandays = (long) ((y + 4716) * 365.25) + (int) (30.6001 * (m + 1)) + d + b - 1524.5
                + dayFraction;
        return juliandays;
    }


    private static void updateMoon(final Calendar calendar) {
    	// Stored so illuminationPercent can read it again; moonAge is set inside
    	// computeIllumination.
    	MoonPhase.calendar = calendar;
    	final double julianDay = toJulianDay(calendar);
    	final double illumination = computeIllumination(julianDay);
    	MoonPhase.julianDay = julianDay;
    	MoonPhase.illumination = illumination;
    }


}
