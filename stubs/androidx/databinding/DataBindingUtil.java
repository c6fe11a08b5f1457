package androidx.databinding;

/**
 * Stand-in for the androidx.databinding runtime (not served by any registry here): holds the
 * merged mapper.
 */
public class DataBindingUtil {

    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
}
