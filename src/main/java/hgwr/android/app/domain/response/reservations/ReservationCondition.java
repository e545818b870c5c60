/*
 * Pairs a condition text with a selected flag, which starts false and changes only through
 * setSelected.
 */
package hgwr.android.app.domain.response.reservations;

public class ReservationCondition {

	private  String condition;

	private boolean select;

	public String getCondition() {
		return condition;
	}

	public boolean isSelected(){
		return select;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setSelected(boolean condition) {
		this.select = condition;
	}
}
