/*
 * Bundles many unrelated one-argument callbacks into one function class. The variant code, fixed
 * at construction, picks the branch that runs on each call. invoke casts its argument and the two
 * stored values to the types that branch expects, so a variant paired with the wrong payload fails
 * with a ClassCastException when it is called. Some variants serve app screens: location matching,
 * notification routing, category mapping, product list tracking, and click or query handlers.
 * Others resolve Java and Kotlin class descriptors, compute type qualifiers or build serial
 * descriptors. Variants 10, 15, 16, 17, 18 and above hand off to findClassifier,
 * invoke(Throwable?) and buildDescriptor, which switch on variant again.
 */
package app.input

import androidx.compose.ui.platform.ComposeView
import aw.ClassId
import aw.Name
import device.telemetry.findNavController
import app.tracking3.IndexingContext
import c7.findKotlinClass
import c7.resolveAnnotations
import app.model.Frequency
import app.model.Notification2
import app.model.Option
import app.model.OrderData
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.R
import com.galnevik.android.modules.notification.presentation.ui.NotificationFragment
import com.galnevik.android.modules.plp.data.models.CategoryModel
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import com.galnevik.android.modules.plp.domain.entities.PageData
import cv.ClassDescriptor
import cv.SourceElements
import app.store2.LinearItemBinding
import dv.AnnotationDescriptor
import dv.TargetKind
import app.plp.mapper.CategoryMappings
import ex.PageOrigin
import fv.EnumEntrySyntheticClassDescriptor
import fv.PropertyDescriptorImpl
import app.runtime.support.DisposableEffectScope
import app.runtime.support.MutableStateHolder
import hw.classIdOf
import hx.bundleOf
import logging.ErrorLogger
import account.model.AddressLevel
import account.model.CountryLocation
import account.model.LocationItem
import ix.HandlerDispatcher
import app.catalog2.CarouselProduct
import app.catalog2.Category
import app.catalog2.ContentAction
import app.catalog2.ProductItem
import kv.ApplicabilityType
import kv.ClassRequest
import lu.ProductClickHandler
import app.plp.state.ShowingPage
import app.scope.QueryChanged
import mu.LambdaBase
import mv.ExternalAnnotationDescriptor
import app.plp.state.ProductListEvent
import app.tracking3.ProductListTracker
import ov.ClassFound
import ov.ClassNotFound
import ov.FindClassRequest
import ov.JavaAnnotationDescriptor
import ov.JavaClassMemberScope
import ov.JavaPackageScope
import ov.LazyJavaClassDescriptor
import ov.MemberScopeLambda
import ov.SyntheticClassFound
import ox.MutexImpl
import pw.DeserializedAnnotations
import pw.DeserializedClassDescriptor
import app.category.CategoryState
import app.category.CategoryStateHolder
import rv.LightClassOrigin
import rw.KotlinType
import serialization2.SealedClassSerializer
import serialization2.Serializer
import product.ui.EntryAnnotationsLambda
import sv.IndexedQualifiers
import sv.SubclassElementsBuilder
import sv.TypeAndQualifiers
import sv.TypeQualifiers
import uv.HeaderKind
import uw.TypeSystemContext
import ux.ContextualKind
import ux.ObjectKind
import ux.SerialDescriptorBuilder
import app.compat.ActionItemBinding
import wx.EnumSerializer
import wx.StringSerializer
import y1.InputValue
import y8.SignatureParts
import yx.buildSerialDescriptor
import zu.AnnotationNames
import zu.isArrayLike

/**
 * Shared one-argument function object; [variant] selects which behaviour runs,
 * [captured] and [extra] hold the values it works on.
 */
class SelectedLocationCheck(
    @JvmField val variant: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
) : LambdaBase(1), Function1<Any?, Any?> {
    /**
     * Each branch returns either a computed value or Unit. Branches that run only for their side
     * effects end with Unit, so the function still yields an Any? result.
     */
    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            val item = p1 as LocationItem
            // True when the item's id equals the location stored under the given address level. If
            // the map has no entry for that level, the lookup yields null and the id is compared
            // against null.
            item.locationId == (captured as CountryLocation).location[extra as AddressLevel]
        }
        1 -> {
            val notification = p1 as Notification2
            // Routes on the notification's payload. An order opens the order detail screen with
            // its id under the key "order". The primary option opens the coupons screen. The
            // secondary option does nothing.
            when (val data = notification.data) {
                is OrderData -> {
                    val fragment = captured as NotificationFragment
                    // Navigates through the fragment's NavHostFragment controller, while the
                    // coupons route below uses the compose view's controller.
                    NavHostFragment.findNavController(fragment).navigate(R.id.ordersDetail, bundleOf("order" to data.orderId), null)
                }
                // Matched by equality with the Option constant, unlike the type check for
                // OrderData above.
                Option.primary -> {
                    val view = extra as ComposeView
                    view.findNavController().navigate(R.id.myCouponsFragment, null, null)
                }
                Option.secondary -> {}
            }
            Unit
        }
        2 -> {
            // The Boolean is only type-checked, and the stored frequency goes to the callback
            // whatever its value, so the handler fires on either toggle state.
            p1 as Boolean
            (captured as (Frequency) -> Unit).invoke(extra as Frequency)
            Unit
        }
        3 -> {
            // Maps one category map entry into a Category. Only the entry's value is read; the key
            // is ignored.
            val entry = p1 as Map.Entry<*, *>
            val model = entry.value as CategoryModel
            // A missing or non-numeric id becomes 0: "12" gives 12, while "12a" or null gives 0.
            val id = model.id?.toIntOrNull() ?: 0
            val name = model.name.orEmpty()
            val slug = model.slug.orEmpty()
            val isCurrent = model.isCurrent ?: false
            val mapper = captured as CategoryMappings
            val data = extra as PageData
            // Campaign pages build their links from the url key. Any other page data builds
            // category links from the slug.
            val isCampaign = data is PageData.Campaign
            // Example: on a campaign page, urlKey "summer" gives the path "cm/summer" and
            // Campaign(id). On a category page, slug "shoes" with id "7" gives "c/shoes" and
            // Category(7, "shoes").
            val action = PageContent(
                "${if (isCampaign) "cm" else "c"}/${if (isCampaign) model.urlKey.orEmpty() else model.slug.orEmpty()}",
                if (isCampaign) {
                    PageData.Campaign(model.id.orEmpty())
                } else {
                    PageData.Category(model.id?.toIntOrNull() ?: 0, model.slug.orEmpty())
                },
                PageOrigin.CATEGORIES,
            )
            // Children are mapped recursively through the mapper with the same page data, so
            // nested categories keep the campaign or category link style. Null children give an
            // empty list.
            Category(
                id,
                name,
                slug,
                isCurrent,
                action,
                model.children?.let { mapper.toCategoryList(it, data) } ?: emptyList(),
            )
        }
        4 -> {
            // Runs when a product list page is shown. It writes the tracker's screen name, listing
            // query and parameter map first, because the analytics calls below read those values
            // back from the tracker.
            p1 as DisposableEffectScope
            val tracker = captured as ProductListTracker
            val state = extra as ShowingPage
            tracker.screenName = state.title
            val listing = state.location
            tracker.listingQuery = listing.slug
            // These shared parameters are stored on the tracker and reused as the base of the item
            // list event.
            val map = mapOf(
                "item_list_id" to listing.id,
                "item_list_name" to state.action.contentUrl,
                "currency" to tracker.country.currency,
            )
            tracker.mapping = map
            val pageData = state.action.pageData
            val isSearch = pageData is PageData.Search
            val analytics = tracker.analytics
            // Search results skip the item list event. Other pages extend the shared map with an
            // "items" list holding one entry per product, built by en_2.o from the product and the
            // listing query.
            if (!isSearch) {
                analytics.logEvent(
                    "view_item_list",
                    map + mapOf(
                        "items" to state.products.map { item ->
                            en_2.o(item, tracker.listingQuery)
                        },
                    ),
                )
            }
            // Campaign pages skip the listing event. For a search, the label is the query;
            // otherwise it is the listing name. For example, a search for "boots" sends action
            // "Search" and label "boots".
            if (pageData !is PageData.Campaign) {
                tracker.trackEvent(
                    event = ProductListEvent.VIEW_LISTING,
                    data = mapOf(
                        "category" to "Catalog",
                        "action" to if (isSearch) "Search" else "ViewCategory",
                        "label" to if (isSearch) (pageData as PageData.Search).query else listing.name,
                        "value" to state.productsFound,
                    ),
                )
            }
            // The screen view is logged for every page type, after the conditional events.
            analytics.logEvent("screen_view", mapOf("screen_name" to tracker.screenName, "screen_class" to "ProductListPage"))
            val indexing = tracker.indexingTracker
            // If creating the view action fails, the error is logged and the indexer is left null,
            // so nothing is dispatched and the page still proceeds.
            val indexer = runCatching {
                // The URL joins the country's store URL and the action's content URL with a slash.
                IndexingContext.createViewAction(state.title, "${indexing.country.storeUrl}/${state.action.contentUrl}")
            }
                .onFailure { ErrorLogger.error(it) }
                .getOrNull()
            // The indexer is stored even when it is null, replacing any earlier one.
            indexing.indexer = indexer
            if (indexer != null) {
                indexing.catalogSettings.dispatch(1, indexer)
            }
            androidx.compose.foundation.lazy.layout.o_2(10, tracker)
        }
        5 -> {
            // The clicked action is ignored, and the carousel product's own action is forwarded
            // instead.
            p1 as ContentAction
            (captured as (Any?) -> Unit).invoke((extra as CarouselProduct).action)
            Unit
        }
        6 -> {
            // Categories with subcategories drill down in place. Leaf categories go to the
            // callback.
            val item = p1 as Category
            if (item.subCategories.isNotEmpty()) {
                val holder = captured as CategoryStateHolder
                val current = holder.currentState()
                // The new state selects the item and keeps a copy of the current selection and its
                // previous state, forming a back stack. For example, from state (r, p), tapping A
                // gives (A, (r, p)).
                holder.state.value = CategoryState(item, CategoryState(current.selectedCategory, current.previousState))
            } else {
                (extra as (Category) -> Unit).invoke(item)
            }
            Unit
        }
        7 -> {
            val item = p1 as ProductItem
            val state = captured as ShowingPage
            // The position is the item's index in the page's product list, found by equals, or -1
            // when the list does not contain it.
            val position = state.products.indexOf(item)
            (extra as ProductClickHandler).onProductClick(item, position, state.action)
            Unit
        }
        8 -> {
            // The new input is stored first, then only its text is reported as a QueryChanged
            // event.
            val value = p1 as InputValue
            (extra as MutableStateHolder).setValue(value)
            (captured as (QueryChanged) -> Unit).invoke(QueryChanged(value.content.text))
            Unit
        }
        9 -> {
            // Returns the candidates for an accessor name. When the names match, that is the
            // property itself. Otherwise it is the methods with that name, with supertype methods
            // listed before the owner's own.
            val accessorName = p1 as Name
            val property = captured as PropertyDescriptorImpl
            if (property.name == accessorName) {
                listOf(property)
            } else {
                val owner = extra as JavaClassMemberScope
                val byName = JavaClassMemberScope.methodsByName(owner, accessorName)
                JavaClassMemberScope.methodsFromSupertypes(owner, accessorName) + byName
            }
        }
        // Variants 10 and 15 share findClassifier, which branches on variant again.
        10 -> findClassifier(p1 as Name)
        11 -> {
            // Resolves a class requested from a Java package scope. It prefers a Kotlin binary
            // class and falls back to a lazy Java descriptor.
            val request = p1 as FindClassRequest
            val scope = captured as JavaPackageScope
            val classId = ClassId(scope.ownerDescriptor.fqName, request.name)
            val requestedClass = request.javaClass
            val context = extra as ActionItemBinding
            // A request carrying a Java class is looked up by that class. Otherwise the lookup
            // uses a class id built from the package name and the requested name.
            val found = if (requestedClass != null) {
                context.components.kotlinClassFinder.findByJavaClass(requestedClass, JavaPackageScope.metadataVersion(scope))
            } else {
                context.components.kotlinClassFinder.findByClassId(classId, JavaPackageScope.metadataVersion(scope))
            }
            val binaryClass = found?.binaryClass
            val binaryClassId = binaryClass?.classId()
            // Only a missing class id or a top-level, non-local one continues. A nested or local
            // binary class gives null at the end of this branch.
            if (binaryClassId == null || !binaryClassId.isNestedClass() && !binaryClassId.isLocal) {
                // Starts as not found. A class-kind header whose data deserializes becomes found,
                // and any other header kind is treated as synthetic.
                var lookup: Any = ClassNotFound
                if (binaryClass != null) {
                    if (binaryClass.classHeader.kind == HeaderKind.CLASS) {
                        val resolver = scope.context.components.deserializedDescriptorResolver
                        val classData = resolver.readClassData(binaryClass)
                        // Missing class data or a null descriptor leaves the lookup as not found,
                        // so it falls through to the Java path below.
                        val descriptor = if (classData == null) {
                            null
                        } else {
                            resolver.components().classDeserializer.deserializeClass(binaryClass.classId(), classData)
                        }
                        if (descriptor != null) {
                            lookup = ClassFound(descriptor)
                        }
                    } else {
                        lookup = SyntheticClassFound
                    }
                }
                when (lookup) {
                    is ClassFound -> lookup.descriptor
                    is SyntheticClassFound -> null
                    is ClassNotFound -> {
                        // Not found as a Kotlin class: use the requested Java class, or ask the
                        // Java finder by class id.
                        val javaClass = requestedClass
                            ?: context.components.finder.findClass(ClassRequest(classId, null, 4))
                        if (LightClassOrigin.BINARY == null) {
                            val finder = context.components.kotlinClassFinder
                            throw IllegalStateException(
                                "Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: " +
                                    javaClass + "\nClassId: " + classId + "\nfindKotlinClass(JavaClass) = " +
                                    finder.findByJavaClass(javaClass!!, JavaPackageScope.metadataVersion(scope))?.binaryClass +
                                    "\nfindKotlinClass(ClassId) = " +
                                    findKotlinClass(finder, classId, JavaPackageScope.metadataVersion(scope)) + '\n'
                            )
                        }
                        val fqName = javaClass?.fqName()
                        val owner = scope.ownerDescriptor
                        // A lazy Java descriptor is built only when the class's parent name equals
                        // this scope's package. For example, a.b.C in package a.b qualifies, while
                        // a root name or a different parent gives null.
                        if (javaClass != null && fqName != null && !fqName.isRoot() && fqName.parent() == owner.fqName) {
                            LazyJavaClassDescriptor(context, owner, javaClass, null).also {
                                // Each new descriptor is reported to the classes tracker before it
                                // is returned.
                                context.components.javaClassesTracker.reportClass(it)
                            }
                        } else {
                            null
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
        }
        12 -> {
            // Picks the qualifiers for one type position. An entry in the index map wins; a null
            // map or a missing key falls back to the array. With three array entries, index 2
            // reads the last entry, and 5 or -1 gives NONE.
            val index = (p1 as Number).toInt()
            val fromMap = (captured as IndexedQualifiers?)?.byIndex?.get(index)
            fromMap ?: run {
                val qualifiers = extra as Array<TypeQualifiers>
                if (index >= 0 && index <= qualifiers.lastIndex) qualifiers[index] else TypeQualifiers.NONE
            }
        }
        13 -> {
            val parts = captured as SignatureParts
            val type = (extra as TypeAndQualifiers).type
            val annotation = p1 as AnnotationDescriptor
            // IDE-external annotations, Java type-use annotations, or any Java annotation when
            // applicability is type-parameter bounds, count at once. Otherwise an annotation counts
            // only on an array-like type whose @Target lists TYPE.
            if (annotation is ExternalAnnotationDescriptor && annotation.isIdeExternal()) {
                true
            } else if (annotation is JavaAnnotationDescriptor &&
                (annotation.isTypeUse || parts.applicability as ApplicabilityType == ApplicabilityType.TYPE_PARAMETER_BOUNDS)
            ) {
                true
            } else if (type != null && isArrayLike(type as KotlinType)) {
                // Finds the annotation's own @Target and checks whether its enum arguments include
                // the TYPE name.
                val resolver = parts.qualifierResolver()
                val target = resolver.findAnnotation(annotation, AnnotationNames.TARGET)
                target != null && resolver.enumArguments(target, false).any { it == TargetKind.TYPE.name }
            } else {
                false
            }
        }
        14 -> {
            // Expands a type into one entry per type parameter, pairing each parameter with its
            // argument.
            val typeAndQualifiers = p1 as TypeAndQualifiers
            val parts = captured as SignatureParts
            // Raw types keep no argument qualifiers when raw type arguments are skipped.
            if (parts.skipRawTypeArguments && typeAndQualifiers.type?.let { type ->
                    val context = extra as TypeSystemContext
                    context.asFlexibleType(type)?.let { context.asRawType(it) }
                } != null
            ) {
                null
            } else {
                val type = typeAndQualifiers.type
                val context = extra as TypeSystemContext
                // Without a type or resolvable parameters the result is null, not an empty list.
                val constructor = if (type != null) context.typeConstructor(type) else null
                val parameters = if (constructor != null) context.parameters(constructor) else null
                if (type != null && parameters != null) {
                    // zip stops at the shorter of the parameters and arguments, so surplus entries
                    // on either side are dropped.
                    parameters.zip(context.arguments(type)) { parameter, argument ->
                        if (context.isStarProjection(argument)) {
                            // A star projection has no type, so it carries only the outer default
                            // qualifiers.
                            TypeAndQualifiers(null, typeAndQualifiers.defaultQualifiers, parameter)
                        } else {
                            val argumentType = context.argumentType(argument)
                            // A real argument merges the outer defaults with its own type
                            // annotations.
                            TypeAndQualifiers(
                                argumentType,
                                parts.qualifierResolver().mergeDefaultQualifiers(
                                    typeAndQualifiers.defaultQualifiers,
                                    argumentType.annotations(),
                                ),
                                parameter,
                            )
                        }
                    }
                } else {
                    null
                }
            }
        }
        15 -> findClassifier(p1 as Name)
        16 -> {
            // Variants 16 and 17 share the Throwable overload, which accepts a null cause.
            invoke(p1 as Throwable?)
            Unit
        }
        17 -> {
            invoke(p1 as Throwable?)
            Unit
        }
        18 -> {
            // Variant 18 and every variant code not listed above build serial descriptors through
            // buildDescriptor.
            buildDescriptor(p1 as SerialDescriptorBuilder)
            Unit
        }
        else -> {
            buildDescriptor(p1 as SerialDescriptorBuilder)
            Unit
        }
    }

    /**
     * For variant 10, looks up a nested classifier of a Java class in three steps: real nested
     * classes, then generated ones, then enum entries. Other variants look up enum entries of a
     * deserialized class.
     */
    fun findClassifier(name: Name): ClassDescriptor? = when (variant) {
        10 -> {
            val local = captured as JavaClassMemberScope
            val owner = local.ownerDescriptor
            if (name in local.nestedClassNames() as Set<*>) {
                val context = extra as ActionItemBinding
                // The !! requires the owner to have a class id; an owner without one throws here.
                // A class the finder does not return gives null.
                val className = classIdOf(owner)!!.createNestedClassId(name)
                context.components.finder.findClass(ClassRequest(className, local.jClass, 2))?.let { binary ->
                    LazyJavaClassDescriptor(context, owner, binary, null).also {
                        context.components.javaClassesTracker.reportClass(it)
                    }
                }
            } else if (name in local.generatedNestedClassNames() as Set<*>) {
                val context = extra as ActionItemBinding
                val descriptors = buildList {
                    // Generators add their descriptors to the list being built.
                    context.components.syntheticPartsProvider.generateNestedClass(context, owner, name, this)
                }
                // Zero generated classes give null and one is returned. More than one with the
                // same name throws.
                when (descriptors.size) {
                    0 -> null
                    1 -> descriptors.single()
                    else -> error("Multiple classes with same name are generated: $descriptors")
                }
            } else {
                // Otherwise, an enum entry field with this name becomes a synthetic entry class,
                // and its member scope is created lazily.
                local.enumEntries()[name]?.let { field ->
                    val context = extra as ActionItemBinding
                    EnumEntrySyntheticClassDescriptor.create(
                        context.storageManager(),
                        local.ownerDescriptor,
                        name,
                        context.storageManager().createLazyValue(MemberScopeLambda(local, 2)),
                        resolveAnnotations(context, field),
                        context.components.sourceElementFactory.source(field),
                    )
                }
            }
        }
        else -> {
            val entries = captured as LinearItemBinding
            // Deserialized enum entries are found by name among the entry protos. Their
            // annotations are read lazily, and no source element is attached.
            entries.entryProtos[name]?.let { entry ->
                val descriptor = extra as DeserializedClassDescriptor
                EnumEntrySyntheticClassDescriptor.create(
                    descriptor.context.storageManager(),
                    descriptor,
                    name,
                    entries.memberNames,
                    DeserializedAnnotations(
                        descriptor.context.storageManager(),
                        EntryAnnotationsLambda(21, descriptor, entry),
                    ),
                    SourceElements.NONE,
                )
            }
        }
    }

    fun buildDescriptor(builder: SerialDescriptorBuilder) {
        when (variant) {
            18 -> {
                // A sealed class is described by two elements: a string "type" and a contextual
                // "value". The value is named after the base class, e.g. Sealed<Shape>, and its
                // elements come from SubclassElementsBuilder over the subclass serializers.
                builder.element("type", StringSerializer.descriptor, emptyList(), false)
                val serializer = captured as SealedClassSerializer
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        ContextualKind,
                        builder = SubclassElementsBuilder(14, extra as Array<Serializer>),
                    ),
                    emptyList(),
                    false,
                )
                // The serializer's own annotations are copied onto the descriptor.
                builder.annotations = serializer.annotations
            }
            else -> {
                // Each enum value becomes an object element named after the entry, with the serial
                // name serialName.entry, for example Color.RED.
                val values = (captured as EnumSerializer).values
                val serialName = extra as String
                for (entry in values) {
                    val descriptor = buildSerialDescriptor(serialName + "." + entry.name, ObjectKind)
                    builder.element(entry.name, descriptor, emptyList(), false)
                }
            }
        }
    }

    /**
     * Cleanup on completion. Variant 16 removes the pending runnable from the handler, and other
     * variants unlock the mutex with the stored owner. The cause is not read.
     */
    fun invoke(cause: Throwable?) {
        when (variant) {
            16 -> (captured as HandlerDispatcher).handler.removeCallbacks(extra as Runnable)
            else -> (captured as MutexImpl).unlock(extra)
        }
    }
}
