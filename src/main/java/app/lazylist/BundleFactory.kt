package app.lazylist

import android.os.Bundle
import android.os.Parcel

import androidx.lifecycle.ViewModelStore

import binder.BinderInterface
import binder.BinderStub

import graphicsops.OpRequest
import graphicsops.OpTarget
import graphicsops.TransferCurve

import itemcontent.ItemContentBlock

import `j$`.util.function.`DoubleUnaryOperator$Wrapper`

import kotlin.jvm.internal.Intrinsics

import ownerlookup.OwnerLookup

import owners.OwnerSource

import records.RecordEntry

import results.ResultValue

import values.ValueObject

fun bundleWithOne(key: String, value: String) = Bundle().apply {
    putString(key, value)
}

fun bundleWithTwo(key: String, value: String, key2: String, value2: String) = Bundle().apply {
    putString(key, value)
    putString(key2, value2)
}

fun OwnerSource.obtainViewModelStore(expression: String): ViewModelStore {
    val viewModelStore = OwnerLookup.ownerOf(this).viewModelStore
    Intrinsics.checkNotNullExpressionValue(viewModelStore, expression)
    return viewModelStore
}

fun String.concatWithLong(value: Long): String {
    return StringBuilder(this).append(value).toString()
}

fun String.concatWithObject(obj: ValueObject): String {
    return StringBuilder(this).append(obj).toString()
}

fun StringBuilder.appendListAndChar(list: List<String>, char: Char): String {
    return this.append(list).append(char).toString()
}

fun RecordEntry.appendAll(builder: StringBuilder, childPrefix: String, fieldsString: String): String {
    builder.append(this.toString())
    builder.append(childPrefix)
    builder.append(fieldsString)
    return builder.toString()
}

fun Parcel.readBinderInterface(): BinderInterface {
    return BinderStub.asInterface(this.readStrongBinder()).also { recycle() }
}

fun OpTarget.sendRequest(request: OpRequest) {
    this.submit(request, 1)
}

fun ListScope.applyRequest(block: ItemContentBlock) {
    (this as IntervalContent).item(null, null, block)
}

fun ResultValue?.requireNull() {
    if (this != null) {
        throw ClassCastException()
    }
}

fun packArgs(
    identifier: String,
    data: FloatArray,
    weights: FloatArray,
    vectorX: TransferCurve,
    upVector: TransferCurve,
    downScale: Float,
    upScale: Float,
): Array<Any?> {
    return arrayOf<Any?>(
        identifier,
        data,
        weights,
        `DoubleUnaryOperator$Wrapper`.convert(vectorX),
        `DoubleUnaryOperator$Wrapper`.convert(upVector),
        downScale,
        upScale,
    )
}
