/*
 * Represents a point on the timeline as a count of seconds plus a nanosecond part. Every factory
 * funnels through create, which range-checks the seconds and hands back the shared EPOCH for a
 * zero pair. Field reads in b and e report the seconds or derive micro and milli parts from the
 * nanos by integer division. Method a measures the amount between two instants with nanosUntil,
 * secondsUntil or toEpochMilli depending on the unit.
 */
package j$.time;

import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.temporal.s;

import java.io.Serializable;
import java.util.Objects;

public final class Instant implements Temporal, Comparable, Serializable {
    /**
     * create returns this one object whenever both parts are zero, so all zero instants share it.
     */
    public static final Instant EPOCH = new Instant(0, 0);

    /**
     * Both fields are final and are set only by the private constructor, which create reaches
     * after its checks, apart from EPOCH.
     */
    private final long seconds;
    private final int nanos;

    static {
        ofEpochSecond(-31557014167219200L, 0L);
        ofEpochSecond(31556889864403199L, 999999999L);
    }

    public static Instant from(TemporalAccessor temporal) {
        // An Instant is returned unchanged; null fails the instanceof test and so reaches
        // requireNonNull, which throws NullPointerException naming "temporal".
        if (temporal instanceof Instant) {
            return (Instant) temporal;
        }
        Objects.requireNonNull(temporal, "temporal");
        try {
            return ofEpochSecond(temporal.e(ChronoField.INSTANT_SECONDS), temporal.b(ChronoField.NANO_OF_SECOND));
        } catch (DateTimeException e) {
            StringBuilder sb = new StringBuilder("Unable to obtain Instant from TemporalAccessor: ");
            sb.append(temporal);
            sb.append(" of type ");
            sb.append(temporal.getClass().getName());
            throw new DateTimeException(sb.toString(), e);
        }
    }

    @Override
    public int b(TemporalField field) {
        if (!(field instanceof ChronoField)) {
            return j$.lang.d.c(this, field).a(e(field), field);
        }
        // Micro and milli values come from the nanos by integer division: 123,456,789 nanos give
        // 123,456 micros and 123 millis.
        switch ((ChronoField) field) {
            case NANO_OF_SECOND:
                return this.nanos;
            case MICRO_OF_SECOND:
                return this.nanos / 1000;
            case MILLI_OF_SECOND:
                return this.nanos / 1000000;
            case INSTANT_SECONDS:
                ChronoField.INSTANT_SECONDS.g(this.seconds);
                break;
            default:
                break;
        }
        throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    }

    @Override
    public int compareTo(Object obj) {
        Instant instant = (Instant) obj;
        // Seconds decide first, and only equal seconds fall back to the nano difference, whose
        // sign orders the two instants.
        int compare = Long.compare(this.seconds, instant.seconds);
        return compare != 0 ? compare : this.nanos - instant.nanos;
    }

    private Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    private static Instant create(long seconds, int nanoOfSecond) {
        // The OR is zero only when both seconds and nanos are zero; pairs such as (0, 1) or (1, 0)
        // build new objects.
        if ((((long) nanoOfSecond) | seconds) == 0) {
            return EPOCH;
        }
        // Seconds outside the two limits, which are inclusive at both ends, throw
        // DateTimeException; the nanos are not checked here.
        if (seconds >= -31557014167219200L) {
            if (seconds <= 31556889864403199L) {
                return new Instant(seconds, nanoOfSecond);
            }
        }
        throw new DateTimeException("Instant exceeds minimum or maximum instant");
    }

    private long nanosUntil(Instant instant) {
        return j$.lang.d.d(j$.lang.d.g(j$.lang.d.h(instant.seconds, this.seconds), 1000000000L), (long) (instant.nanos - this.nanos));
    }

    public static Instant ofEpochMilli(long epochMilli) {
        return create(j$.lang.d.f(epochMilli, 1000L), ((int) j$.lang.d.e(epochMilli, 1000L)) * 1000000);
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        return create(j$.lang.d.d(epochSecond, j$.lang.d.f(nanoAdjustment, 1000000000L)), (int) j$.lang.d.e(nanoAdjustment, 1000000000L));
    }

    private long secondsUntil(Instant instant) {
        long secondsDiff = j$.lang.d.h(instant.seconds, this.seconds);
        long nanosDiff = ((long) instant.nanos) - ((long) this.nanos);
        // Adjusts the whole seconds when the nano difference points the other way: secondsDiff 2
        // with nanosDiff -1 gives 1, secondsDiff -2 with nanosDiff 5 gives -1, and matching signs
        // or a zero part leave secondsDiff unchanged.
        if (secondsDiff <= 0 || nanosDiff >= 0) {
            return (secondsDiff >= 0 || nanosDiff <= 0) ? secondsDiff : secondsDiff + 1;
        }
        return secondsDiff - 1;
    }

    @Override
    public long a(Temporal temporal, TemporalUnit unit) {
        // The target is converted with from first, so any convertible TemporalAccessor is accepted
        // and a failed conversion throws before the unit is examined.
        Instant from = from(temporal);
        if (!(unit instanceof ChronoUnit)) {
            return unit.between(this, from);
        }
        switch ((ChronoUnit) unit) {
            case NANOS:
                return nanosUntil(from);
            case MICROS:
                return nanosUntil(from) / 1000;
            case MILLIS:
                // Milliseconds come from the two toEpochMilli values, so sub-millisecond parts are
                // dropped before they are combined.
                return j$.lang.d.h(from.toEpochMilli(), toEpochMilli());
            case SECONDS:
                return secondsUntil(from);
            case MINUTES:
                // Larger units divide whole seconds with truncation toward zero, so 7,199 seconds
                // count as 1 hour and -7,199 as -1; units such as WEEKS throw.
                return secondsUntil(from) / 60;
            case HOURS:
                return secondsUntil(from) / 3600;
            case HALF_DAYS:
                return secondsUntil(from) / 43200;
            case DAYS:
                return secondsUntil(from) / 86400;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
        }
    }

    @Override
    public boolean c(TemporalField field) {
        // Only these four ChronoFields are supported; a null field gives false, and any other
        // field decides through its own e method.
        if (field instanceof ChronoField) {
            return field == ChronoField.INSTANT_SECONDS || field == ChronoField.NANO_OF_SECOND
                    || field == ChronoField.MICRO_OF_SECOND || field == ChronoField.MILLI_OF_SECOND;
        } else if (field == null || !field.e(this)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public ValueRange d(TemporalField field) {
        return j$.lang.d.c(this, field);
    }

    @Override
    public long e(TemporalField field) {
        int i;
        if (!(field instanceof ChronoField)) {
            return field.c(this);
        }
        // Like b, but INSTANT_SECONDS returns the full long count, which need not fit in an int.
        switch ((ChronoField) field) {
            case NANO_OF_SECOND:
                i = this.nanos;
                break;
            case MICRO_OF_SECOND:
                i = this.nanos / 1000;
                break;
            case MILLI_OF_SECOND:
                i = this.nanos / 1000000;
                break;
            case INSTANT_SECONDS:
                return this.seconds;
            default:
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return (long) i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Instant)) {
            return false;
        }
        Instant instant = (Instant) obj;
        if (this.seconds == instant.seconds && this.nanos == instant.nanos) {
            return true;
        }
        return false;
    }

    @Override
    public Object f(TemporalQuery query) {
        int i = s.a;
        // NANOS is reported as the precision; the six queries listed next get null, and any other
        // query computes its own answer from this instant.
        if (query == j$.time.temporal.n.a) {
            return ChronoUnit.NANOS;
        }
        if (query == j$.time.temporal.m.a || query == j$.time.temporal.l.a || query == j$.time.temporal.p.a
                || query == j$.time.temporal.o.a_5 || query == j$.time.temporal.q.a_5 || query == j$.time.temporal.r.a_5) {
            return null;
        }
        return query.a(this);
    }

    /**
     * Orders two Instants exactly as compareTo does, but takes an Instant and so needs no cast
     * from Object.
     */
    public int g(Instant instant) {
        int compare = Long.compare(this.seconds, instant.seconds);
        return compare != 0 ? compare : this.nanos - instant.nanos;
    }

    @Override
    public int hashCode() {
        long secs = this.seconds;
        // Mixes both fields: seconds 1 and nanos 2 give 2*51 + (1 ^ 0) = 103, and equal instants
        // always get equal codes.
        return (this.nanos * 51) + ((int) (secs ^ (secs >>> 32)));
    }

    public long getEpochSecond() {
        return this.seconds;
    }

    public int getNano() {
        return this.nanos;
    }

    public long toEpochMilli() {
        long millis;
        long secs = this.seconds;
        // For a negative count with a nano part, one second moves into the milli part: seconds -2
        // with 500,000,000 nanos use -1 seconds and -500 millis.
        if (secs < 0 && this.nanos > 0) {
            long secondsInMillis = j$.lang.d.g(1 + secs, 1000L);
            millis = (long) ((this.nanos / 1000000) - 1000);
            return j$.lang.d.d(secondsInMillis, millis);
        }
        long secondsInMillis = j$.lang.d.g(secs, 1000L);
        millis = (long) (this.nanos / 1000000);
        return j$.lang.d.d(secondsInMillis, millis);
    }

    @Override
    public String toString() {
        return j$.time.format.a.f.a(this);
    }
}
