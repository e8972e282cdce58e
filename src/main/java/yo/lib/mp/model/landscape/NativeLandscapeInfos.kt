/*
 * Defines the built-in landscapes as description texts held in code and, when load() is called,
 * turns each into an info object that is registered in LandscapeInfoCollection. Each text gives a
 * name, id and size, and most add a horizon level, per-orientation pivot and undisclosed size,
 * credits, and for some entries property checkboxes, action categories, water settings or a
 * surprise menu. load() walks the descriptions in array order and asks each
 * NativeLandscapeDescription to build its info. For two ids it then overrides the trial settings
 * before storing the info. Nothing from this object reaches the collection until load() has run.
 */
package yo.lib.mp.model.landscape

import rs.core.MpLogger

/**
 * Singleton whose only state is the immutable description array, built once when the object is
 * first accessed. load() keeps no "already loaded" flag, so each call builds fresh info objects
 * and puts them again. How a repeated id is handled is left to LandscapeInfoCollection.put.
 */
object NativeLandscapeInfos {
    /**
     * Public constant path for landscape files shared between landscapes. Being a const val, it is
     * a fixed string that cannot change at run time. load() does not read it.
     */
    const val ASSETS_SHARE_PATH = "landscape/share"
    /**
     * Eleven raw-string descriptions; their order here is the order in which load() builds and
     * registers them. The text is not strict JSON: keys are often unquoted, numbers are mostly
     * quoted strings, and the "about" values contain real line breaks. Any edit therefore has to
     * stay within what NativeLandscapeDescription accepts. Raw triple-quoted strings keep tabs,
     * indentation and newlines exactly as typed, and a dollar sign followed by a name would be
     * read as a Kotlin string template. Not every entry has every block. Town, Americana, Station,
     * Valley, Seaside, Airport and Pagoda give only a portrait pivot and no landscape one, and Sky
     * gives neither a horizonLevel nor any orientation block.
     */
    private val DESCRIPTIONS = arrayOf(
        NativeLandscapeDescription(
            """{
    name:"Classic", 
    type:"plugin", 
    id:"com.yowindow.village",
    width:"960", 
    height:"960", 
    horizonLevel:"545",
    "overlayCopyrightBar": "true",
	portrait:{
		pivot:{
			x:"420",
			y:"720"
		},
		undisclosedSize: {
			width:"540",
			height:"0"
		}
	},
    landscape: {
        pivot:{
			x:"480",
			y:"720"
		},
        undisclosedSize: {
            width:"960",
            height:"0"
        }
    },
about:"(C) Example Studio
Art: John Doe
Programming: Richard Roe"
}"""
        ),
        NativeLandscapeDescription(
            """{
    name: "Town", 
    type: "plugin", 
    id: "com.yowindow.town",
    width: "1786", 
    height: "1200", 
    horizonLevel: "388",
    hudConflictLevel : "731",
    "overlayCopyrightBar": "true",
    about: "(C) Example Studio
Art: Jane Smith, John Doe, Mark Brown, Anna White
Programming: Richard Roe",
	portrait:{
		pivot:{
			x:"893",
			y:"748"
		},
		undisclosedSize: {
			width:"800",
			height:"0"
		}
	}
}"""
        ),
        NativeLandscapeDescription(
            """{
    name:"Village", 
    type:"plugin", 
    id:"com.yowindow.village2",
    width:"960", 
    height:"960", 
    horizonLevel:"650",
    yMaxPan:"350",
    yMinPan:"180",
    "overlayCopyrightBar": "true",
	portrait:{
		pivot:{
			x:"450",
			y:"750"
		},
		undisclosedSize: {
			width:"310",
			height:"0"
		}
	},
    landscape:{
		pivot: {
			x: "440",
			y:"750"
        },
        undisclosedSize: {
            width:"520",
            height:"0"
        }
    },
        "propertiesUi": [
            {
                "type": "checkBox",
                "id": "show_nav_graph",
                "label": "Navigation graph",
                "default": "false",
                "development": "true"
            },
            {
                "type": "checkBox",
                "id": "show_mood_indicator",
                "label": "Mood indicator",
                "default": "false",
                "development": "true"
            },
            {
                "type": "checkBox",
                "id": "show_foreground",
                "label": "Foreground",
                "default": "true",
                "development": "true"
            }
        ]
        ,
        "actions": {
            defaultCategoryId: "grandpa",
            categories: [
                {
                    "id": "grandpa",
                    "icon": "grandpa_head",
                    "buttons": [
                        "human_skin",
                        "@snow_angels",
                        "@sled_ride",
                        "@sled",
                        "figure_skate",
                        "pair_figure_skate",
                        "@ski",
                        "snowman",
                        "snowball",
                        "photo",
                        "patty_cake",
                        "workout",
                        "yoga",
                        "@pullups",
                        "fish",
                        "tree",
                        "mushroom",
                        "@ufo_grandpa",
                        "cup",
                        "book",
                        "mona",
                        "pig_chase",
                        "swim",
                        "duck",
                        "sunbathe",
                        "@balalayka",
                        "guitar",
                        "artist",
                        "bench",
                        "tamburin",
                        "bucket",
                        "spade",
                        "scythe",
                        "axe",
                        "grandpa"
                    ]
                },
                {
                    "id": "grandma",
                    "icon": "grandma_head",
                    "buttons": [
                        "human_skin",
                        "@snow_angels",
                        "snowball",
                        "@ski",
                        "figure_skate",
                        "pair_figure_skate",
                        "swings",
                        "photo",
                        "mona",
                        "clew",
                        "@patty_cake",
                        "cup",
                        "grandma_yoga",
                        "milk",
                        "@grandma_cat_play",
                        "grandma"
                    ]
                },
                {
                    "id": "animal",
                    "buttons": [
                        "@bunny_easter",

                        "rocket",
                        "pig_ski",
                        "pig_chase",

                        "cat",
                        "cat_under_snow",
                        "@cat_fight",
                        "cat_roof",
                        "@grandma_cat_play",
                        "cat_boots",
                        "@ufo_cat",
    
                        "dog",
                        "dog_under_snow",
                        "kennel",
                        "bone",
                        "dog_play",
                        "@sugar",
                        "@sausage",
                        "@ufo_dog",
            
                        "cow",
                        "cow_figure_skate",
                        "milk",
                        "@ufo_cow",
    
                        "horse",
                        "horse_run",
                        "cart",
            
                        "mouse",
    
                        "crow",
                        "pigeon",
                        "sparrow",
    
                        "stork",
                        "@stork_baby",
                        "@butterfly",
                        "@firefly",
                        "@bug",
                        "dragonfly"
                    ]
                },
                {
                    "id": "main",
                    "buttons": [
                        "moroz",
                        "santa",
                        "tractor",
            
                        "@ufo_flight",
                        "@ufo_alien",

                        "@baba_yaga",
                        "@witch",
                        "@gorynych",
                        "@dragon"
                    ]
                },
                {
                    "id": "test",
                    "buttons": [
                        "#1",
                        "#2",
                        "#test_grandpa",
                        "#test_grandma",
                        "#test_dog",
                        "#test_cat",
                        "#test_horse",
                        "#test_cow",
                        "#test_pig",
                        "#kite"
                    ]
                }
            ]
        },

about:"(C) Example Studio
Art: John Doe, Anna White
Programming: Richard Roe"
}"""
        ),
        NativeLandscapeDescription(
            """{
    name: "Americana", 
    type: "plugin", 
    id: "com.yowindow.americana",
    width: "1800", 
    height: "1200", 
    horizonLevel: "315",
    hudConflictLevel : "740",
    "overlayCopyrightBar": "true",
    about: "(C) Example Studio
Art: Laura Green, Peter K. Black
Programming: Richard Roe",
	portrait:{
		pivot:{
			x:"900",
			y:"700"
		},
		undisclosedSize: {
			width:"800",
			height:"0"
		}
	}
}"""
        ),
        NativeLandscapeDescription(
            """{
    name: "Station", 
    type: "plugin", 
    id: "com.yowindow.station",
    width: "1800", 
    height: "1200", 
    horizonLevel: "370",
    hudConflictLevel : "740",
    "overlayCopyrightBar": "true",
    about: "(C) Example Studio
Art: Laura Green, Peter K. Black
Programming: Richard Roe",
	portrait:{
		pivot:{
			x:"900",
			y:"700"
		},
		undisclosedSize: {
			width:"800",
			height:"0"
		}
	}
}"""
        ),
        NativeLandscapeDescription(
            """{
                name: "Valley", 
                type: "plugin", 
                id: "com.yowindow.valley",
   width: "1280", 
   height: "960", 
   horizonLevel: "310",
   "overlayCopyrightBar": "true",
   about: "(C) Example Studio
Art: John Doe, Sam Gray
Programming: Richard Roe",
	portrait:{
		pivot:{
			x:"570",
			y:"520"
		},
		undisclosedSize: {
			width:"640",
			height:"0"
		}
	}
}"""
        ),
        NativeLandscapeDescription(
            """{name: "Seaside", type: "plugin", id: "com.yowindow.seaside",
    width: "1280", 
    height: "960", 
    horizonLevel: "275",
    "overlayCopyrightBar": "true",
    about: "(C) Example Studio
Art: Sam Gray, John Doe
Programming: Richard Roe",
	portrait:{
		pivot:{
			x:"640",
			y:"520"
		},
		undisclosedSize: {
			width:"640",
			height:"0"
		}
	}
}"""
        ),
        NativeLandscapeDescription(
            """{
        name: "Airport", 
        type: "plugin", 
        id: "com.yowindow.airport",
        width: "1600", 
        height: "960", 
        horizonLevel: "350",
        "overlayCopyrightBar": "true",
        about: "(C) Example Studio
Art: Jane Smith, John Doe
Programming: Richard Roe",
	portrait:{
		pivot:{
			x:"800",
			y:"520"
		},
		undisclosedSize: {
			width:"640",
			height:"0"
		}
	}
}"""
        ),
        NativeLandscapeDescription(
            """{name: "Pagoda", type: "plugin", id: "com.yowindow.oriental",
   width: "1280", 
   height: "1400", 
   horizonLevel: "795",
   "overlayCopyrightBar": "true",
   about: "(C) Example Studio
Art: Jane Smith, John Doe
Programming: Richard Roe",
	portrait:{
		pivot:{
			x:"680",
			y:"960"
		},
		undisclosedSize: {
			width:"800",
			height:"0"
		}
	}
}"""
        ),
        NativeLandscapeDescription(
            """
{
    name:"Ocean", 
    type:"plugin", 
    id:"com.yowindow.ocean",
    width:"960", 
    height:"200", 
    horizonLevel:"0",
    yMaxPan:"150",
    "overlayCopyrightBar": "true",
    about:"(C) Example Studio",
	portrait:{
		pivot:{
			x:"480",
			y:"178"
		},
		undisclosedSize: {
			width:"400",
			height:"0"
		}
	},
	landscape:{
		pivot:{
			x:"480",
			y:"178"
		},
		undisclosedSize: {
			width:"960",
			height:"0"
		}
	},
    "water": {
        "type": "ocean",
        "horizonLevel": 0,
        "cameraAltitudeMeters": 10,
        "cameraFieldOfViewDegrees": 70,
        "reflectionShift": 0.0,
        "oceanFlowDirectionDegrees" : 0,
        "color":"#0d6ea6"
    },
    "propertiesUi": [
        {
            "type": "checkBox",
            "id": "fishAndShips",
            "label": "Fish and ships",
            "default": "true"
        },
        {
            "type": "checkBox",
            "id": "sand",
            "label": "Sand",
            "default": "true"
        }
        ,
        {
            "type": "checkBox",
            "id": "ice",
            "label": "Ice",
            "default": "false"
        }
    ],
    "surpriseMenuUi": [
        {
            "id": "titanic",
            "label": "Titanic",
            "emoji": "🛳"
        },
        {
            "id": "yellowSubmarine",
            "label": "Yellow submarine",
            "emoji": "🌼"
        }
    ]
    
}"""
        ),
        NativeLandscapeDescription(
            """{name: "Sky", type: "plugin", id: "com.yowindow.sky",
        width: "1280", height: "1280",
       "overlayCopyrightBar": "true",
   about: "(C) Example Studio
Art: John Doe
Programming: Richard Roe"
}"""
        )
    )

    /**
     * Builds and registers one info per description, in array order. Each info is fully adjusted
     * before it is put, so the collection never holds a version without the trial overrides below.
     * Calling it again repeats the whole pass.
     */
    fun load() {
        // Iterates the fixed array directly, so the registration order matches the declaration
        // order above, starting with Classic and ending with Sky.
        for (nativeLandscapeDescription in DESCRIPTIONS) {
            // The info's id comes from the description text, so the id checks below match against
            // the "id" fields written in those strings. A typo in either place means the override
            // is silently skipped.
            val info = nativeLandscapeDescription.createInfo()
            // Runs after createInfo, so these values replace whatever the description produced,
            // since the Station text has no trial fields. Example: the entry with id
            // "com.yowindow.station" leaves this step with trialDaysCounter equal to 7 and
            // rewardedTrial false, whatever createInfo had set.
            if ("com.yowindow.station" == info.id) {
                info.trialDaysCounter = 7
                info.rewardedTrial = false
            }
            // Same override for the Ocean entry. The id checks are independent ifs with different
            // literals, so one info can match at most one of them, and every other landscape keeps
            // the trial values from createInfo.
            if ("com.yowindow.ocean" == info.id) {
                info.trialDaysCounter = 7
                info.rewardedTrial = false
            }
            if (info.id == "com.yowindow.village2") {
                MpLogger.rd
            }
            // Registration is the last step of each pass, after all per-id overrides. An exception
            // thrown by createInfo or put stops the loop, leaving the earlier entries registered
            // and the later ones not.
            LandscapeInfoCollection.put(info)
        }
    }
}
