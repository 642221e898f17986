/*
 * Collects debug parameters and error messages and renders one of the two lists as newline-joined
 * text, chosen by a status flag. Callers add entries with addParameter or addErrorMessage, set the
 * status, then call buildDebugString. With status true, only parameters with non-empty values are
 * listed; otherwise every error is listed. reset returns the builder to its constructed state so
 * one instance can be reused.
 */
package com.motorola.oemconfig.rel.utils.debug;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DebugMessageBuilder {

    private List<String> mErrorList;
    private List<Parameter> mParameters;

    private boolean mStatus;

    // conditions for methods
    public static boolean isParameterValueNonEmpty(Parameter p) {
        // TextUtils.isEmpty treats both null and "" as empty, so parameters with either value are
        // left out of the parameter text.
        return !TextUtils.isEmpty(p.getValue());
    }

    // descriptions for methods
    public static String describeParameter(Parameter p) {
        // For name "mode" and value "2" this gives "Parameter - mode: 2".
        return "Parameter" + " - " + p.getName() + ": " + p.getValue();
    }

    public static String describeError(String error) {
        return "error" + " - " + error;
    }

    // data processing methods
    // used in buildDebugString()

    private String buildDebugParameterString() {

        // Works on a copy from getParameters. Joining with "\n" puts no trailing newline and gives
        // "" when nothing passes the filter.
        return getParameters().stream()
                .filter(DebugMessageBuilder::isParameterValueNonEmpty)
                .map(DebugMessageBuilder::describeParameter)
                .collect(Collectors.joining("\n"));
    }

    private String buildErrorMessageString() {

        return getErrorList().stream()
                .map(DebugMessageBuilder::describeError)
                .collect(Collectors.joining("\n"));
    }

    private void setErrorList(List<String> errorList) {
        mErrorList = errorList;
    }

    private void setParameters(List<Parameter> parameters) {
        mParameters = parameters;
    }

    public void addErrorMessage(String errorMessage) {
        mErrorList.add(errorMessage);
    }

    public void addParameter(String name, String value) {
        mParameters.add(new Parameter(name, value));
    }

    public void addParameter(String name, String[] array) {
        // Adds one Parameter per element under the same name, so {"a","b"} under "apps" yields two
        // entries; a null array throws NullPointerException.
        for (String value : array) {
            addParameter(name, value);
        }
    }

    public void addParameters(List<Parameter> parameters) {

        for (Parameter parameter : parameters) {
            addParameter(parameter.getName(), parameter.getValue());
        }
    }

    public String buildDebugString() {

        // Only one section is produced, so added errors are not shown while status is true.
        return getStatus() ? buildDebugParameterString() : buildErrorMessageString();
    }

    public List<String> getErrorList() {
        // Returns a copy, so callers cannot change the builder's list through it.
        return new ArrayList<>(mErrorList);
    }

    public List<Parameter> getParameters() {

        return new ArrayList<>(mParameters);
    }

    public String getSimpleErrorMessage() {

        // Gives the most recently added error, or "" when there is none; each getErrorList call
        // makes a new copy of the list.
        return getErrorList().size() > 0 ? getErrorList().get(getErrorList().size() - 1) : "";
    }

    public boolean getStatus() {
        return mStatus;
    }

    public void reset() {

        setStatus(false);
        setParameters(new ArrayList<>());
        setErrorList(new ArrayList<>());
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    public DebugMessageBuilder() {

        setStatus(false);
        setParameters(new ArrayList<>());
        setErrorList(new ArrayList<>());
    }

}
