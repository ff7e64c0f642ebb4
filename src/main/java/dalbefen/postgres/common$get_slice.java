package dalbefen.postgres;

import clojure.lang.AFunction;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/** The slice of slice-size minutes that holds the date (now by default), as yyyy-MM-dd'T'HH:mm in UTC. */
public final class common$get_slice extends AFunction {
    final static DateTimeFormatter slice = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm").withZone(ZoneOffset.UTC);

    public Object invoke(Object slice_size) {
        return invoke(slice_size, new Date());
    }

    public Object invoke(Object slice_size, Object date) {
        long size = ((Number) slice_size).longValue() * 60000;
        return slice.format(Instant.ofEpochMilli(Math.floorDiv(((Date) date).getTime(), size) * size));
    }
}
