/*
 * Holds four size specs; DEFAULT_VALUE is a fixed size of zero.
 */
package app.runtime;

public final class Quadruple {
   public static final FixedSizeSpec DEFAULT_VALUE = new FixedSizeSpec(0.0F);
   public final SizeSpec first;
   public final SizeSpec second;
   public final SizeSpec third;
   public final SizeSpec fourth;

	/**
	 * The parameter order is first, fourth, second, third, which differs from the field order.
	 */
	public Quadruple(final SizeSpec first, final SizeSpec fourth, final SizeSpec second, final SizeSpec third) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
}
