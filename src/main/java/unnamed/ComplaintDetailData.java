package unnamed;

/**
 * Type of ComplaintDetail's unused field r; nothing reads or writes it.
 */
public final class ComplaintDetailData {
}
