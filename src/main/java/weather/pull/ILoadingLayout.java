/*
 * Contract for a pull-to-refresh loading view: it takes pull progress, holds a refresh state and
 * reports its content size.
 */
package weather.pull;

public interface ILoadingLayout {

	public static enum State {
		NONE,

		RESET,

		PULL_TO_REFRESH,

		RELEASE_TO_REFRESH,

		REFRESHING,

		@Deprecated
		LOADING, //废弃的

		NO_MORE_DATA
	}

	public void onPull(float scaleOfLayout);

	public State getState();

	public void setState(State state);

	public int getContentSize();

}
