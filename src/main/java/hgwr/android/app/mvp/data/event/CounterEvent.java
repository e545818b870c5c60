/*
 * Holds one integer count, set in the constructor and readable through the public field or the
 * getter; it does not extend EventBase.
 */
package hgwr.android.app.mvp.data.event;

public class CounterEvent {
    public int count;

    public CounterEvent(int count){
        this.count = count;
    }

    public int getCount(){
        return count;
    }
}
