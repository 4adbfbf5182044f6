package bike.cobi.intelligence.listener;

import bike.cobi.intelligence.Analyst;
import bike.cobi.intelligence.datastream.DataStream;

import java.util.HashSet;

/**
 * Listener that offers some infos about what a recognition Analyst is currently
 * doing
 *
 */
public interface IAnalystListener {
    /**
     * Notifies user about starting of an analysis
     */
    void onAnalysisStarted();

    /**
     * Notifies user about an error happening during an analysis
     * @param errorCode code of the error
     * @param failedFeatures all uninitialized features having affected
     *                       the error
     * @param failedDataStreams all failed data streams
     */
    void onAnalysisError(int errorCode,
            HashSet<Analyst.FeatureSet> failedFeatures,
            HashSet<DataStream.Type> failedDataStreams);

    /**
     * Notifies user about stopping of an analysis
     */
    void onAnalysisStopped();
}
